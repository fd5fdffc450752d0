package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_FacebookActivity;

public class FacebookMethodClickListener implements View.OnClickListener
{
    public final Download_FacebookActivity activity;

    public FacebookMethodClickListener(Download_FacebookActivity activity) { this.activity = activity; }

    /**
     * Forwards the click to the activity's handler method of the same name.
     */
    @Override public final void onClick(View view) { activity.Download_FacebookActivity(view); }
}
