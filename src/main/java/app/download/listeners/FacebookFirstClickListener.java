package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_FacebookActivity;

public class FacebookFirstClickListener implements View.OnClickListener
{
    public final Download_FacebookActivity activity;

    public FacebookFirstClickListener(Download_FacebookActivity activity) { this.activity = activity; }

    /**
     * Delegates to the activity's first initViews handler with the clicked view.
     */
    @Override public final void onClick(View view) { activity._lambda$initViews$0$Download_FacebookActivity(view); }
}
