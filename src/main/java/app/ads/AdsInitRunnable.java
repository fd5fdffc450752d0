/*
 * Loads the AdMob interstitial and then the GG interstitial using the application context instead
 * of the given one, and prints and swallows any exception.
 */
package app.ads;

import android.content.Context;

final class AdsInitRunnable implements Runnable {
    private final Context context;

    public AdsInitRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // Both loads share one try block, so if this call throws, the GG load is skipped.
            AdsUtility.loadInterstitialAd(context.getApplicationContext());
            AdsUtility.loadGgInterstitialAd(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
