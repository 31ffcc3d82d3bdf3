// Stand-in for Google Mobile Ads' MobileAds, whose SDK is not served here: App only starts it.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here; the real SDK's initialize starts Google Mobile Ads.
     */
    public static void initialize(Context context) {
    }
}
