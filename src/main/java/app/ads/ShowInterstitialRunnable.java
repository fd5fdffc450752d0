/*
 * Attaches an ActivityLaunchListener for the intent to the GG interstitial held in AdsUtility,
 * sets isShowingAd, passes the activity to the ad and advances ggInterstitialIndex.
 */
package app.ads;

import android.content.Intent;

import com.drasavik.allvideovpn.adsmodule.AppOpenManager;
import com.drasavik.allvideovpn.adsmodule.BaseActivity;

final class ShowInterstitialRunnable implements Runnable {
    private final BaseActivity activity;
    private final Intent intent;

    public ShowInterstitialRunnable(BaseActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        AdsUtility.ggInterstitialAd.b(new ActivityLaunchListener(activity, intent));
        AppOpenManager.isShowingAd = true;
        AdsUtility.ggInterstitialAd.c(activity);
        // The index advances as soon as c() returns, so with 3 ids the value 2 wraps to 0.
        AdsUtility.ggInterstitialIndex = (AdsUtility.ggInterstitialIndex + 1) % AdsUtility.config.gg.interstitialAd.size();
    }
}
