/*
 * Shows the wallet screen: the stored balance as the total and, as the amount used, the sum of
 * credits over the saved recharge history. It also requests an interstitial ad each time the view
 * is created.
 */
package brarorex.earnmoney;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class brarorex_My_Wallet_fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.brarorex_my_wallet_fragment, container, false);
        TextView txt_used = rootView.findViewById(R.id.txt_used);
        TextView txt_total = rootView.findViewById(R.id.txt_total);
        txt_total.setText("₹ " + brarorex_Glob.getBalance(getActivity()));

        // Both branches request the ad; the flag only flips between true and false on each view
        // creation.
        if (!brarorex_Glob.FullAdsOpenTrack) {
            brarorex_Glob.FullAdsOpenTrack = true;
            brarorex_Glob.GetInterstitialAds(getActivity());
        } else {
            brarorex_Glob.FullAdsOpenTrack = false;
            brarorex_Glob.GetInterstitialAds(getActivity());
        }

        // Recomputed from the history on each creation, so entries of 10 and 20 show ₹ 30, and an
        // empty history shows 0.
        int toatalUsed = 0;
        for (brarorex_RechargeHistory recharge : brarorex_Glob.getRechargeHistoryList(getActivity()))
            toatalUsed = toatalUsed + recharge.getCredit();
        txt_used.setText("₹ " + toatalUsed);
        return rootView;
    }

}
