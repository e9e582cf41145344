// Stand-in for the ads SDK's AdSize (no ads SDK is served here).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
