/*
 * Holds the Download_FacebookActivity given at construction in a final field and calls its
 * onBackPressed on click. The clicked view is ignored, so any back handling there applies here
 * too.
 */
package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_FacebookActivity;

public class FacebookBackClickListener implements View.OnClickListener
{
    public final Download_FacebookActivity activity;

    public FacebookBackClickListener(Download_FacebookActivity activity) { this.activity = activity; }

    /**
     * Routes the on-screen back button through the same path as the system back key.
     */
    @Override public final void onClick(View view) { activity.onBackPressed(); }
}
