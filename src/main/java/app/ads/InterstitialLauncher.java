/*
 * Receives the outcome of an ad load for one pending navigation. On failure it logs the message,
 * hides the dialog, advances activityIndex and opens the intent at once. On success it shows the
 * ad and hands the navigation to an AdDismissCallback, which reads this launcher's activity and
 * intent.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import com.drasavik.allvideovpn.adsmodule.AppOpenManager;
import com.drasavik.allvideovpn.adsmodule.BaseActivity;

public class InterstitialLauncher extends j.e.b.c.a.c0.b
{
    public final BaseActivity activity;
    public final Intent intent;

    public InterstitialLauncher(BaseActivity activity, Intent intent)
    {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void a(j.e.b.c.a.m_2 loadError)
    {
        Log.i("AdsUtility", loadError.b_3);
        BaseActivity.dismissDialog();
        AdsUtility.activityIndex = (AdsUtility.activityIndex+1) % AdsUtility.config.activityCount;
        activity.startActivity(intent);
    }

    @Override
    public void b(Object o)
    {
        // The loaded ad arrives untyped and is cast here; any other type throws
        // ClassCastException.
        j.e.b.c.a.c0.a onAd = (j.e.b.c.a.c0.a) o;

        onAd.d(activity);

        // stays set until the dismiss callback clears it
        AppOpenManager.isInterstitialShowing = true;
        // Rotates which configured interstitial is used next; for example, index 1 of 2 entries
        // becomes 0. A failed load leaves this index unchanged.
        AdsUtility.adMobInterstitialIndex = (AdsUtility.adMobInterstitialIndex+1) % AdsUtility.config.adMob.interstitialAd.size();
        onAd.b(new AdDismissCallback(this));
    }
}
