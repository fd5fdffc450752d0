/*
 * Moves the user on once the ad shown before a screen change is over. f() resets the shared ad
 * state, posts AdsInitRunnable to the main looper, closes the dialog, steps activityIndex and
 * starts the kept intent. a() and i() just call f(), so an error still leads to the next screen.
 */
package app.ads;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.drasavik.allvideovpn.adsmodule.AppOpenManager;
import com.drasavik.allvideovpn.adsmodule.BaseActivity;

/**
 * After the kept GG interstitial (closed or failed): loads the next ones, closes the dialog,
 * advances activityIndex and starts the intent.
 */
class ActivityLaunchListener implements j.f.b.j.a.a {
    private final BaseActivity activity;
    private final Intent intent;

    ActivityLaunchListener(BaseActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void b() {
    }

    @Override
    public void h() {
    }

    @Override
    public void f() {
        AppOpenManager.isShowingAd = false;
        // Clearing the field lets loadGgInterstitialAd build a new ad, since it skips while one is
        // kept.
        AdsUtility.ggInterstitialAd = null;
        new Handler(Looper.getMainLooper()).post(new AdsInitRunnable(activity));
        BaseActivity.dismissDialog();
        // The counter wraps with activityCount. With 3 it runs 0, 1, 2, 0, so every third change
        // is back at 0. An activityCount of 0 throws ArithmeticException.
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.config.activityCount;
        activity.startActivity(intent);
    }

    @Override
    public void a(j.f.b.l.a.a error) {
        f();
    }

    @Override
    public void i() {
        f();
    }
}
