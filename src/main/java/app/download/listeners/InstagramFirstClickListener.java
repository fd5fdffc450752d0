package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_InstagramActivity;

public class InstagramFirstClickListener implements View.OnClickListener
{
    public final Download_InstagramActivity activity;

    public InstagramFirstClickListener(Download_InstagramActivity activity) { this.activity = activity; }

    /**
     * Delegates to the activity's first initViews handler, passing the clicked view through.
     */
    @Override public final void onClick(View view) { activity._lambda$initViews$0$Download_InstagramActivity(view); }
}
