package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_FacebookActivity;

/**
 * Forwards every click on its view to the Facebook download activity's initViews handler. It keeps
 * no state of its own.
 */
public class FbActivityClickListener implements View.OnClickListener {
    public final Download_FacebookActivity activity;

    public FbActivityClickListener(Download_FacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity._lambda$initViews$7$Download_FacebookActivity(view);
    }
}
