// Stand-in for Facebook Audience Network's AudienceNetworkAds, whose SDK is not served here: App only starts it.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here; the real SDK's initialize starts Audience Network.
     */
    public static void initialize(Context context) {
    }
}
