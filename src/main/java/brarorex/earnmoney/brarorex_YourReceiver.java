/*
 * Credits the wallet when the broadcast names the package stored in
 * brarorex_Glob.IntallPackageName and that package is not yet in the saved install list: it
 * records the package, saves the list, then adds InstallMoney to the balance.
 */
package brarorex.earnmoney;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class brarorex_YourReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // For a package broadcast, the data URI looks like package:com.example.app, and its
        // scheme-specific part is the bare name com.example.app.
        String packageName = intent.getData().getEncodedSchemeSpecificPart();
        brarorex_Glob.InstallAppList = brarorex_Glob.getInstallList(context);
        boolean isIstall = false;
        try {
            for (String string : brarorex_Glob.InstallAppList) {
                if (string.matches(packageName))
                    isIstall = true;
            }
        } catch (Exception ex) {
            ex.getStackTrace();
        }

        // The saved-list check stops a repeated broadcast for the same package from crediting
        // twice; a null IntallPackageName never equals the name, so nothing is credited.
        if (!isIstall && packageName.equals(brarorex_Glob.IntallPackageName)) {
            brarorex_Glob.InstallAppList.add(brarorex_Glob.IntallPackageName);
            // The package is saved to the list before the balance is raised.
            brarorex_Glob.setInstallList(context,brarorex_Glob.InstallAppList);
            brarorex_Glob.setBalance(context, brarorex_Glob.InstallMoney);
        }
    }
}
