/*
 * Forwards a click, with its view, to showOpenWhatsappDialog on the Download_WhatsappActivity set
 * at construction. That final reference is all the listener holds.
 */
package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_WhatsappActivity;

public class WhatsappOpenAppClickListener implements View.OnClickListener
{
    public final Download_WhatsappActivity activity;

    public WhatsappOpenAppClickListener(Download_WhatsappActivity activity) { this.activity = activity; }

    /**
     * Asks, through the activity's dialog, before opening the WhatsApp app.
     */
    @Override public final void onClick(View view) { activity.showOpenWhatsappDialog(view); }
}
