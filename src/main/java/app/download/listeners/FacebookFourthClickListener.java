package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_FacebookActivity;

public class FacebookFourthClickListener implements View.OnClickListener
{
    public final Download_FacebookActivity activity;

    public FacebookFourthClickListener(Download_FacebookActivity activity) { this.activity = activity; }

    /**
     * Delegates to the activity's initViews handler numbered four, passing the clicked view
     * through.
     */
    @Override public final void onClick(View view) { activity._lambda$initViews$4$Download_FacebookActivity(view); }
}
