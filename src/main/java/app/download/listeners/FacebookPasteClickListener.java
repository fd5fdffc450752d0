/*
 * Forwards a click, with its view, to pasteLink on the Download_FacebookActivity held in the final
 * field, so the paste itself stays inside the activity.
 */
package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_FacebookActivity;

public class FacebookPasteClickListener implements View.OnClickListener
{
    public final Download_FacebookActivity activity;

    public FacebookPasteClickListener(Download_FacebookActivity activity) { this.activity = activity; }

    /**
     * Pastes a Facebook link from the clipboard into the activity's field.
     */
    @Override public final void onClick(View view) { activity.pasteLink(view); }
}
