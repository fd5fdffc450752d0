/*
 * Forwards a click, with the clicked view, to downloadLink on the Download_FacebookActivity. The
 * activity is fixed in a final field at construction, and the listener keeps nothing else.
 */
package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_FacebookActivity;

public class FacebookDownloadClickListener implements View.OnClickListener
{
    public final Download_FacebookActivity activity;

    public FacebookDownloadClickListener(Download_FacebookActivity activity) { this.activity = activity; }

    /**
     * Downloads the video of the link in the activity's field.
     */
    @Override public final void onClick(View view) { activity.downloadLink(view); }
}
