/*
 * Forwards a click, with its view, to pasteLink on the Download_InstagramActivity set at
 * construction. The listener holds only that final reference and does no work of its own.
 */
package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_InstagramActivity;

public class InstagramPasteClickListener implements View.OnClickListener
{
    public final Download_InstagramActivity activity;

    public InstagramPasteClickListener(Download_InstagramActivity activity) { this.activity = activity; }

    /**
     * Pastes an Instagram link from the clipboard into the activity's field.
     */
    @Override public final void onClick(View view) { activity.pasteLink(view); }
}
