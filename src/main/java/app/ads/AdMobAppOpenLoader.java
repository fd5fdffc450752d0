/*
 * Handles the outcome of an AdMob app-open ad request made for AppOpenManager. On success it
 * stores the ad in the manager, attaches an AppOpenFullScreenListener that points back to this
 * loader, passes the manager's current activity to the ad and advances the shared id index. On
 * failure it logs the error and lets the waiting activity continue through sdkInitialized.
 */
package app.ads;

import android.util.Log;

import com.drasavik.allvideovpn.adsmodule.AppOpenManager;

class AdMobAppOpenLoader extends j.e.b.c.a.w.a.a_2 {
    public final AppOpenManager manager;
    public final AppOpenManager.AdCompleteListener listener;

    public AdMobAppOpenLoader(AppOpenManager manager, AppOpenManager.AdCompleteListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void b(Object appOpenAd) {
        // The ad must be stored in the manager before the listener is attached, because
        // AppOpenFullScreenListener clears this same field through the loader's manager.
        manager.appOpenAd = (j.e.b.c.a.w.a) appOpenAd;
        manager.appOpenAd.b(new AppOpenFullScreenListener(this));
        manager.appOpenAd.c(manager.currentActivity);
        // adMobAppOpenIndex rotates over the AdMob app-open ids. With 3 ids it runs 0, 1, 2, 0.
        AdsUtility.adMobAppOpenIndex = (AdsUtility.adMobAppOpenIndex + 1) % AdsUtility.config.adMob.appOpenId.size();
    }

    @Override
    public void a(j.e.b.c.a.m_2 loadAdError) {
        // The listener must be an AppOpenActivityHolder, or this cast throws ClassCastException.
        Log.e("AppOpenManager", "onAdFailedToLoad: " + loadAdError.b_3);
        ((AppOpenActivityHolder) listener).activity.sdkInitialized();
    }
}
