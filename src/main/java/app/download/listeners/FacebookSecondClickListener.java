package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_FacebookActivity;

public class FacebookSecondClickListener implements View.OnClickListener
{
    public final Download_FacebookActivity activity;

    public FacebookSecondClickListener(Download_FacebookActivity activity) { this.activity = activity; }

    /**
     * Delegates to the activity's second initViews handler with the clicked view.
     */
    @Override public final void onClick(View view) { activity._lambda$initViews$1$Download_FacebookActivity(view); }
}
