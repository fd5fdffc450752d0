/*
 * Forwards a click, with its view, to downloadLink on the Download_InstagramActivity held in a
 * final field set at construction. The listener keeps no other reference.
 */
package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_InstagramActivity;

public class InstagramDownloadClickListener implements View.OnClickListener
{
    public final Download_InstagramActivity activity;

    public InstagramDownloadClickListener(Download_InstagramActivity activity) { this.activity = activity; }

    /**
     * Downloads the post of the link in the activity's field.
     */
    @Override public final void onClick(View view) { activity.downloadLink(view); }
}
