/*
 * Hosts the app's screens in R.id.container: the offers fragment on a fresh start, then whichever
 * fragment the options menu picks. It also asks brarorex_Glob for the banner ad. For as long as
 * the activity lives, it keeps a receiver registered for package installs. That receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package brarorex.earnmoney;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class brarorex_MainActivity extends Activity {

    private final brarorex_YourReceiver receiver = new brarorex_YourReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brarorex_main_activity);
        // After recreation, the fragment manager puts back the fragment that was already in the
        // container, so only a fresh start adds the home fragment.
        if (savedInstanceState == null)
            showFragment(new brarorex_Home_Fragment());
        brarorex_Glob.GetBannerAds(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // ACTION_PACKAGE_ADDED broadcasts carry a package: URI, and a filter with no data scheme
        // would not match intents that have data.
        filter.addDataScheme("package");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver in onCreate. Without it, the receiver would leak past
        // this activity.
        unregisterReceiver(receiver);
        // Clears the static field so it no longer refers to what was set while this activity was
        // alive.
        brarorex_Glob.adView = null;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item ids 0, 1 and 2 are the cases matched in onOptionsItemSelected.
        menu.add(Menu.NONE, 0, 0, "Offers");
        menu.add(Menu.NONE, 1, 1, "My Wallet");
        menu.add(Menu.NONE, 2, 2, "Recharge History");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                showFragment(new brarorex_Home_Fragment());
                return true;
            case 1:
                showFragment(new brarorex_My_Wallet_fragment());
                return true;
            case 2:
                showFragment(new brarorex_Recharge_History_Fragment());
                return true;
        }
        // Ids not handled here get the default handling.
        return super.onOptionsItemSelected(item);
    }

    private void showFragment(Fragment fragment) {
        // Replace removes whatever the container held. Nothing is added to the back stack, so Back
        // does not return to the previous screen. The commit runs later on the main thread, not
        // before this method returns.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
