/*
 * Click handler that sends the path of the file at the activity's currentPosition to
 * Utils.shareImageVideoOnInsta. The last argument is true when the file name contains ".mp4" and
 * false for every other file.
 */
package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_FullViewActivity;
import com.drasavik.allvideovpn.download_util.Utils;

public class InstaShareListener implements View.OnClickListener {
    public final Download_FullViewActivity activity;

    public InstaShareListener(Download_FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // This is a case-sensitive substring test, not an ending check, so "a.mp4.png" counts as a
        // video and "a.MP4" does not.
        if (activity.files.get(activity.currentPosition).getName().contains(".mp4")) {
            Utils.shareImageVideoOnInsta(activity.fullViewActivity, activity.files.get(activity.currentPosition).getPath(), true);
        } else {
            Utils.shareImageVideoOnInsta(activity.fullViewActivity, activity.files.get(activity.currentPosition).getPath(), false);
        }
    }
}
