/*
 * Click handler for the full-view screen. It opens Download_MainActivity from the activity and
 * then finishes the current activity, so the full view is closed instead of left under the new
 * screen.
 */
package app.download.listeners;

import android.content.Intent;
import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_FullViewActivity;
import com.drasavik.allvideovpn.download_activity.Download_MainActivity;

public class BackToMainListener implements View.OnClickListener {
    public final Download_FullViewActivity activity;

    public BackToMainListener(Download_FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Download_MainActivity.class));
        activity.finish();
    }
}
