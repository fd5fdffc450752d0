/* Stand-in for the Google Mobile Ads SDK's MobileAds: initialize reports, on the main thread, the
 * status of the one adapter this stand-in has (itself). */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdapterStatus ready = new AdapterStatus() {
            @Override public String getDescription() { return "Ready"; }

            @Override public int getLatency() { return 0; }
        };
        // Reports only this one ready entry, while the real SDK lists the status of every
        // mediation adapter it starts.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(
                () -> Collections.singletonMap(MobileAds.class.getName(), ready)));
    }
}
