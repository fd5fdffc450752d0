/*
 * Wraps a BaseActivity as an AppOpenManager.AdCompleteListener, so app-open code can reach the
 * activity that continues afterwards.
 */
package app.ads;

import com.drasavik.allvideovpn.adsmodule.AppOpenManager;
import com.drasavik.allvideovpn.adsmodule.BaseActivity;

/**
 * The activity that goes on (sdkInitialized) once the splash's app-open ad is over.
 */
public class AppOpenActivityHolder implements AppOpenManager.AdCompleteListener {
    public final BaseActivity activity;

    public AppOpenActivityHolder(BaseActivity activity) {
        this.activity = activity;
    }
}
