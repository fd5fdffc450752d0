/*
 * Forwards a click, with its view, to showOpenFacebookDialog on the Download_FacebookActivity set
 * at construction. That final activity field is the listener's only state.
 */
package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_FacebookActivity;

public class FacebookOpenAppClickListener implements View.OnClickListener
{
    public final Download_FacebookActivity activity;

    public FacebookOpenAppClickListener(Download_FacebookActivity activity) { this.activity = activity; }

    /**
     * Asks, through the activity's dialog, before opening the Facebook app.
     */
    @Override public final void onClick(View view) { activity.showOpenFacebookDialog(view); }
}
