/*
 * The AdMob counterpart of ActivityLaunchListener. a() resets the shared state, posts
 * AdsInitRunnable, closes the dialog, steps activityIndex and starts the kept intent. b() just
 * calls a(), so a show error still moves the user on.
 */
package app.ads;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.drasavik.allvideovpn.adsmodule.AppOpenManager;
import com.drasavik.allvideovpn.adsmodule.BaseActivity;

/**
 * After the kept AdMob interstitial (dismissed or failed to show): loads the next ones, closes
 * the dialog, advances activityIndex and starts the intent.
 */
class InterstitialDismissCallback extends j.e.b.c.a.l_2 {
    private final BaseActivity activity;
    private final Intent intent;

    InterstitialDismissCallback(BaseActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void a() {
        AppOpenManager.isShowingAd = false;
        // Nulling the field lets loadInterstitialAd load a fresh one.
        AdsUtility.interstitialAd = null;
        new Handler(Looper.getMainLooper()).post(new AdsInitRunnable(activity));
        BaseActivity.dismissDialog();
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.config.activityCount;
        activity.startActivity(intent);
    }

    @Override
    public void b(j.e.b.c.a.a adError) {
        a();
    }
}
