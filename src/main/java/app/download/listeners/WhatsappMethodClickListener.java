package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_WhatsappActivity;

public class WhatsappMethodClickListener implements View.OnClickListener
{
    public final Download_WhatsappActivity activity;

    public WhatsappMethodClickListener(Download_WhatsappActivity activity) { this.activity = activity; }

    /**
     * Forwards the click to the activity's handler method of the same name.
     */
    @Override public final void onClick(View view) { activity.Download_WhatsappActivity(view); }
}
