/*
 * Forwards a click, with its view, to showOpenInstagramDialog on the Download_InstagramActivity
 * set at construction, so the confirmation and the launch stay inside the activity.
 */
package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_InstagramActivity;

public class InstagramOpenAppClickListener implements View.OnClickListener
{
    public final Download_InstagramActivity activity;

    public InstagramOpenAppClickListener(Download_InstagramActivity activity) { this.activity = activity; }

    /**
     * Asks, through the activity's dialog, before opening the Instagram app.
     */
    @Override public final void onClick(View view) { activity.showOpenInstagramDialog(view); }
}
