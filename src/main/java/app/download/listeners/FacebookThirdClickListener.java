package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_FacebookActivity;

public class FacebookThirdClickListener implements View.OnClickListener
{
    public final Download_FacebookActivity activity;

    public FacebookThirdClickListener(Download_FacebookActivity activity) { this.activity = activity; }

    /**
     * Delegates to the activity's third initViews handler with the clicked view.
     */
    @Override public final void onClick(View view) { activity._lambda$initViews$2$Download_FacebookActivity(view); }
}
