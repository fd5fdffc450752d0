/*
 * Sets isShowingAd, passes the activity to the AdMob interstitial held in AdsUtility, then
 * attaches an InterstitialDismissCallback carrying the intent.
 */
package app.ads;

import android.content.Intent;

import com.drasavik.allvideovpn.adsmodule.AppOpenManager;
import com.drasavik.allvideovpn.adsmodule.BaseActivity;

final class LaunchAdRunnable implements Runnable {
    private final BaseActivity activity;
    private final Intent intent;

    public LaunchAdRunnable(BaseActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        AppOpenManager.isShowingAd = true;
        // AdsUtility.interstitialAd must be non-null here. The callback is attached after this
        // call, whereas ShowInterstitialRunnable attaches its listener before.
        AdsUtility.interstitialAd.d(activity);
        AdsUtility.interstitialAd.b(new InterstitialDismissCallback(activity, intent));
    }
}
