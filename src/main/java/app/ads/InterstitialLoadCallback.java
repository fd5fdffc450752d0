/*
 * Stores a loaded ad in AdsUtility.interstitialAd, then calls the handler after both a load and a
 * failure, so start-up is never held back by the ad. A null handler, as loadInterstitialAd passes,
 * only keeps the ad.
 */
package app.ads;

import android.util.Log;

/**
 * Keeps the loaded AdMob interstitial for the next screen change; then (loaded or not) tells the
 * handler, if any.
 */
class InterstitialLoadCallback extends j.e.b.c.a.c0.b {
    private final AdDismissHandler handler;

    InterstitialLoadCallback(AdDismissHandler handler) {
        this.handler = handler;
    }

    @Override
    public void b(Object ad) {
        AdsUtility.interstitialAd = (j.e.b.c.a.c0.a) ad;
        if (handler != null) handler.handleAdDismissed();
    }

    @Override
    public void a(j.e.b.c.a.m_2 loadAdError) {
        Log.i("AdsUtility", loadAdError.b_3);
        if (handler != null) handler.handleAdDismissed();
    }
}
