/*
 * Forwards a click, with its view, to openSavedFiles on the Download_FacebookActivity set at
 * construction. The listener holds nothing besides that final reference.
 */
package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_FacebookActivity;

public class FacebookSavedFilesClickListener implements View.OnClickListener
{
    public final Download_FacebookActivity activity;

    public FacebookSavedFilesClickListener(Download_FacebookActivity activity) { this.activity = activity; }

    /**
     * Opens the saved Facebook files.
     */
    @Override public final void onClick(View view) { activity.openSavedFiles(view); }
}
