/*
 * Keeps the app's shared state and storage helpers in static members: a wallet balance, a recharge
 * history list saved as JSON, and a set of package names already credited, all in the default
 * SharedPreferences under the key constants below. Fragments and the install receiver read and
 * write these through the static methods, and the receiver also reads the reward amount and target
 * package held here. The class also builds and loads banner and interstitial ads, only when a
 * network is active, choosing test or live ad unit IDs by one flag.
 */
package brarorex.earnmoney;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class brarorex_Glob {
    public static final String MyPREFERENCES = "brarorex";
    /**
     * setBalance and setRechargeBalance read and write this one integer, so credits and recharges
     * share a single running total that defaults to 0.
     */
    public static final String balanceKey = "balanceKey";
    public static final String rechargeHistoryListKey = "rechargeHistoryListKey";
    public static final String installListKey = "installListKey";

    public static String AD_UNIT_ID_banner = "ca-app-pub-0000000000000000/0000000000";
    public static String AD_UNIT_ID_full = "ca-app-pub-0000000000000000/1111111111";
    /**
     * When true, both ad methods use the TEST unit IDs below instead of the live ones.
     */
    public static boolean isTestAdsApp = false;
    public static String AD_UNIT_ID_banner_TEST = "ca-app-pub-3940256099942544/6300978111";
    public static String AD_UNIT_ID_full_TEST = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Cache of the stored install list; the shown code reloads it from preferences before each use
     * rather than relying on it being current.
     */
    public static List<String> InstallAppList = null;
    /**
     * Reward that the install receiver adds to the balance when the broadcast package equals
     * IntallPackageName; a broadcast for any other package adds nothing.
     */
    public static int InstallMoney = 0;
    public static String IntallPackageName = null;
    public static boolean FullAdsOpenTrack = false;
    public static boolean BannerAdsOpenTrack = false;
    /**
     * Holds only the most recently created banner, because each GetBannerAds call replaces it.
     */
    public static AdView adView = null;
    public static Bitmap original = null;

    /**
     * Subtracts the amount from the stored balance rather than setting it: with 50 stored, a call
     * with 20 leaves 30. commit writes synchronously, and nothing here stops the result from going
     * below 0.
     */
    public static void setRechargeBalance(Context context, int RechargeBalance) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(balanceKey, PreferenceManager.getDefaultSharedPreferences(context).getInt(balanceKey, 0) - RechargeBalance);
        editor.commit();
    }

    /**
     * Gson serializes the whole list and overwrites the previous JSON string, so callers must pass
     * the full history, not just a new entry.
     */
    public static void setRechargeHistoryList(Context context,ArrayList<brarorex_RechargeHistory> historyList) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Gson gson = new Gson();
        String json = gson.toJson(historyList);
        editor.putString(rechargeHistoryListKey, json);
        editor.commit();
    }
    /**
     * When the key is absent, the empty default string parses to null, so the size() probe below
     * is what turns that case into an empty list.
     */
    public static ArrayList<brarorex_RechargeHistory> getRechargeHistoryList(Context context) {
        Gson gson = new Gson();
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(rechargeHistoryListKey, "");
        ArrayList<brarorex_RechargeHistory> historyList =
                gson.fromJson(json, new TypeToken<ArrayList<brarorex_RechargeHistory>>() {}.getType());
        try {
            // throws if nothing was stored yet
            historyList.size();
        } catch (Exception e) {
            historyList = new ArrayList<>();
        }
        return historyList;
    }
    /**
     * The list is saved as a string set, so duplicates collapse and the list's order is not kept
     * across a save and load.
     */
    public static void setInstallList(Context context,List<String> installList) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putStringSet(installListKey,new HashSet<String>(installList));
        editor.commit();
    }
    public static List<String> getInstallList(Context context) {
        // Copies the stored set into a new mutable list, so callers can add to it; the default is
        // an empty set when nothing has been saved.
        List<String> installList = new ArrayList(PreferenceManager.getDefaultSharedPreferences(context).getStringSet(installListKey, new HashSet<String>()));
        try {
            installList.size();
        } catch (Exception e) {
            installList = new ArrayList<String>();
        }
        return installList;
    }

    /**
     * Adds credit to the current stored value: with 30 stored, a call with 15 stores 45.
     */
    public static void setBalance(Context context, int credit) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(balanceKey, PreferenceManager.getDefaultSharedPreferences(context).getInt(balanceKey, 0) + credit);
        editor.commit();
    }

    public static int getBalance(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(balanceKey, 0);
    }

    /**
     * Expects the context to be an Activity whose layout has a RelativeLayout with id adView;
     * otherwise the cast or the lookup fails, and the exception is caught and printed. Each online
     * call appends a fresh AdView to that container.
     */
    public static void GetBannerAds(final Context context) {
        try {
            RelativeLayout mAds = ((Activity) context).findViewById(R.id.adView);
            if (isOnline(context)) {
                final AdRequest adRequest = new AdRequest.Builder().build();
                mAds.setVisibility(View.VISIBLE);
                adView = new AdView(context);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(isTestAdsApp ? AD_UNIT_ID_banner_TEST : AD_UNIT_ID_banner);
                mAds.addView(adView);
                adView.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onAdLoaded shows the ad as soon as it finishes loading, so one call puts an interstitial on
     * screen with no further action from the caller; offline calls do nothing.
     */
    public static void GetInterstitialAds(final Context context) {
        try {
            if (isOnline(context)) {
                AdRequest adRequest = new AdRequest.Builder().build();
                final InterstitialAd interstitial = new InterstitialAd(context);
                interstitial.setAdUnitId(isTestAdsApp ? AD_UNIT_ID_full_TEST : AD_UNIT_ID_full);
                interstitial.loadAd(adRequest);
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if(interstitial.isLoaded()){
                            interstitial.show();
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, so the null check must come
     * first; a network that is still connecting counts as online.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
               cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }
}
