/*
 * Click handler that forwards a tap to Download_WhatsappActivity.onBackPressed, so it behaves like
 * the back action.
 */
package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_WhatsappActivity;

public class WhatsappBackClickListener implements View.OnClickListener
{
    public final Download_WhatsappActivity activity;

    public WhatsappBackClickListener(Download_WhatsappActivity activity) { this.activity = activity; }

    @Override public void onClick(View view) { activity.onBackPressed(); }
}
