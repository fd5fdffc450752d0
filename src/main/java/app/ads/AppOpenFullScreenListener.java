/*
 * Does the same flag and ad bookkeeping as AppOpenFullScreenCallbacks, but reaches the manager and
 * listener through the AdMobAppOpenLoader that created it. Its dismiss and show-failure paths also
 * call sdkInitialized on the holder's activity, so the app moves on whether or not the ad was
 * seen.
 */
package app.ads;

import android.util.Log;

import com.drasavik.allvideovpn.adsmodule.AppOpenManager;

class AppOpenFullScreenListener extends j.e.b.c.a.l_2 {
    private final AdMobAppOpenLoader parent;

    public AppOpenFullScreenListener(AdMobAppOpenLoader parent) {
        this.parent = parent;
    }

    @Override
    public void a() {
        parent.manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        parent.manager.onAdDismissed();
        ((AppOpenActivityHolder) parent.listener).activity.sdkInitialized();
    }

    @Override
    public void b(j.e.b.c.a.a adError) {
        // A show failure leaves isShowingAd and the stored appOpenAd unchanged and only releases
        // the waiting activity.
        Log.e("AppOpenManager", "onAdFailedToShowFullScreenContent: " + adError.b_3);
        ((AppOpenActivityHolder) parent.listener).activity.sdkInitialized();
    }

    @Override
    public void d() {
        AppOpenManager.isShowingAd = true;
    }
}
