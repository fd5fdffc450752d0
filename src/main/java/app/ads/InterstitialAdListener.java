/*
 * Listener for one GG interstitial shown before opening an activity. b() sets isShowingAd, passes
 * the activity to the ad and advances the GG interstitial index. f(), a() and i() each dismiss
 * BaseActivity's dialog, advance activityIndex and start the stored intent, so the next screen
 * opens whether the ad closed or failed. h() ignores its event.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.drasavik.allvideovpn.adsmodule.AppOpenManager;
import com.drasavik.allvideovpn.adsmodule.BaseActivity;

class InterstitialAdListener implements j.f.b.j.a.a {
    private final GGInterstitialAd ad;
    private final BaseActivity activity;
    private final Intent intent;

    @Override
    public void h() {
    }

    public InterstitialAdListener(GGInterstitialAd ad, BaseActivity activity, Intent intent) {
        this.ad = ad;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void b() {
        AppOpenManager.isShowingAd = true;
        ad.c(activity);
        AdsUtility.ggInterstitialIndex = (AdsUtility.ggInterstitialIndex + 1) % AdsUtility.config.gg.interstitialAd.size();
    }

    @Override
    public void f() {
        AppOpenManager.isShowingAd = false;
        BaseActivity.dismissDialog();
        // activityIndex cycles from 0 to activityCount - 1, so with activityCount 4 the value 3
        // wraps to 0. ConfigResponseCallback sets activityCount to at least 1.
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.config.activityCount;
        activity.startActivity(intent);
    }

    @Override
    public void a(j.f.b.l.a.a error) {
        // A load failure leaves isShowingAd as it was, while the close and show-failure paths
        // clear it.
        Log.e("AdsUtility", "GG onAdLoadFailed: " + error.name());
        BaseActivity.dismissDialog();
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.config.activityCount;
        activity.startActivity(intent);
    }

    @Override
    public void i() {
        Log.e("AdsUtility", "GG onAdShowFailed: ");
        AppOpenManager.isShowingAd = false;
        BaseActivity.dismissDialog();
        AdsUtility.activityIndex = (AdsUtility.activityIndex + 1) % AdsUtility.config.activityCount;
        activity.startActivity(intent);
    }
}
