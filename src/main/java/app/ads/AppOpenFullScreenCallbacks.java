/*
 * Full-screen callbacks for an app-open ad that keep AppOpenManager's static isShowingAd flag
 * current. a() drops the stored ad, clears the flag and notifies the manager, and d() sets the
 * flag. Show errors reach b(), which does nothing, and no path here calls sdkInitialized.
 */
package app.ads;

import com.drasavik.allvideovpn.adsmodule.AppOpenManager;

class AppOpenFullScreenCallbacks extends j.e.b.c.a.l_2 {
    private final AppOpenManager manager;

    public AppOpenFullScreenCallbacks(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void a() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.onAdDismissed();
    }

    @Override
    public void b(j.e.b.c.a.a adError) {
    }

    @Override
    public void d() {
        AppOpenManager.isShowingAd = true;
    }
}
