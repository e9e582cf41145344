// Stand-in for the ads SDK's AdListener (no ads SDK is served here): the calls brarorex_Glob makes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
