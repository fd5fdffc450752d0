/*
 * Listener for the GG app-open ad. b() hands the manager's current activity to the GG SDK and
 * advances the GG id index. The close, load-failure and show-failure paths each call
 * sdkInitialized on the holder's activity, and close also notifies the manager. h() ignores its
 * event.
 */
package app.ads;

import android.util.Log;

import com.drasavik.allvideovpn.adsmodule.AppOpenManager;

class AppOpenGreedyListener implements j.f.b.h.b.b {
    private final AppOpenManager manager;
    private final AppOpenManager.AdCompleteListener listener;

    public AppOpenGreedyListener(AppOpenManager manager, AppOpenManager.AdCompleteListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void b() {
        j.f.b.h.b.c.a.e(manager.currentActivity);
        // ggAppOpenIndex rotates over the GG app-open ids. With 2 ids, 1 wraps to 0. An empty
        // list divides by zero.
        AdsUtility.ggAppOpenIndex = (AdsUtility.ggAppOpenIndex + 1) % AdsUtility.config.gg.appOpenId.size();
    }

    @Override
    public void h() {
    }

    @Override
    public void f() {
        ((AppOpenActivityHolder) listener).activity.sdkInitialized();
        // sdkInitialized runs here before the manager is notified, the reverse of the AdMob
        // dismiss path. None of these callbacks touches isShowingAd.
        manager.onGgAdClosed();
    }

    @Override
    public void a(j.f.b.l.a.a adResultType) {
        Log.e("AppOpenManager", "onAdLoadFailed: " + adResultType.name());
        ((AppOpenActivityHolder) listener).activity.sdkInitialized();
    }

    @Override
    public void i() {
        Log.e("AppOpenManager", "onAdShowFailed: ");
        ((AppOpenActivityHolder) listener).activity.sdkInitialized();
    }
}
