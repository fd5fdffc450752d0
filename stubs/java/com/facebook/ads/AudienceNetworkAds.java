/* Stand-in for Meta Audience Network's AudienceNetworkAds: initialize only records that it ran. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public static void initialize(Context context) {
        // Only sets a flag, while the real call starts the Audience Network SDK.
        initialized = true;
    }
}
