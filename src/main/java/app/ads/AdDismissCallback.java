/*
 * Attached to a shown ad by InterstitialLauncher. Both non-empty overrides, a and b, end the ad
 * step the same way: they clear the shared showing flag, hide the loading dialog, advance the
 * activity counter, and start the launcher's pending intent.
 */
package app.ads;

import com.drasavik.allvideovpn.adsmodule.AppOpenManager;
import com.drasavik.allvideovpn.adsmodule.BaseActivity;

public class AdDismissCallback extends j.e.b.c.a.l_2
{
    public final InterstitialLauncher launcher;

    public AdDismissCallback(InterstitialLauncher launcher)
    {
        this.launcher = launcher;
    }

    @Override
    public void b(j.e.b.c.a.a adError)
    {
        AppOpenManager.isInterstitialShowing = false;
        BaseActivity.dismissDialog();
        // Wraps the shared counter within activityCount; for example, index 2 with a count of 3
        // becomes 0. A count of zero makes % throw ArithmeticException.
        AdsUtility.activityIndex = (AdsUtility.activityIndex+1) % AdsUtility.config.activityCount;
        launcher.activity.startActivity(launcher.intent);
    }

    @Override
    public void a()
    {
        AppOpenManager.isInterstitialShowing = false;
        BaseActivity.dismissDialog();
        AdsUtility.activityIndex = (AdsUtility.activityIndex+1) % AdsUtility.config.activityCount;
        launcher.activity.startActivity(launcher.intent);
    }

    @Override
    public void d() { }
}
