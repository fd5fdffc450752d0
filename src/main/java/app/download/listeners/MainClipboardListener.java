/*
 * Clipboard listener that takes the text of the first item in the primary clip and passes it to
 * Download_MainActivity.showCopiedNotification. A null clip, an empty clip or an item without text
 * throws inside the try; that is only printed, and nothing is shown.
 */
package app.download.listeners;

import com.drasavik.allvideovpn.download_activity.Download_MainActivity;
import com.drasavik.allvideovpn.download_util.ClipboardListener;

public class MainClipboardListener extends ClipboardListener
{
    public final Download_MainActivity activity;

    public MainClipboardListener(Download_MainActivity activity) { this.activity = activity; }

    @Override
    public void onPrimaryClipChanged()
    {
        try
        {
            String link = activity.clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
            activity.showCopiedNotification(link);
        }
        catch (Exception e) { e.printStackTrace(); }
    }
}
