package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_InstagramActivity;

public class InstagramActivityClickListener implements View.OnClickListener
{
    public final Download_InstagramActivity activity;

    public InstagramActivityClickListener(Download_InstagramActivity activity) { this.activity = activity; }

    /**
     * Forwards the click to the activity's handler method of the same name.
     */
    @Override public final void onClick(View view) { activity.Download_InstagramActivity(view); }
}
