/*
 * Click handler that opens Download_LoginActivity for a result with request code 100; the outcome
 * returns to the host activity's onActivityResult tagged with that code.
 */
package app.download.listeners;

import android.content.Intent;
import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_InstagramActivity;
import com.drasavik.allvideovpn.download_activity.Download_LoginActivity;

public class InstagramLoginClickListener implements View.OnClickListener
{
    public final Download_InstagramActivity activity;

    public InstagramLoginClickListener(Download_InstagramActivity activity) { this.activity = activity; }

    @Override public void onClick(View view) { activity.startActivityForResult(new Intent(activity.activity, Download_LoginActivity.class), 100); }
}
