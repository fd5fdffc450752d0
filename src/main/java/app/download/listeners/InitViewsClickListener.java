package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_FullViewActivity;

/**
 * Forwards every click to the full view activity's initViews handler. It keeps no state of its
 * own.
 */
public class InitViewsClickListener implements View.OnClickListener {
    public final Download_FullViewActivity activity;

    public InitViewsClickListener(Download_FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity._lambda$initViews$0$Download_FullViewActivity(view);
    }
}
