/*
 * Click handler that does nothing: the constructor drops its activity argument and onClick is
 * empty.
 */
package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_InstagramActivity;

public class InstagramNoopClickListener implements View.OnClickListener
{
    public InstagramNoopClickListener(Download_InstagramActivity activity) { }

    @Override public void onClick(View view) { }
}
