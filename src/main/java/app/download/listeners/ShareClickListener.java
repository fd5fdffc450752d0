/*
 * Shares the file at the activity's currentPosition, with activity.fullViewActivity as the
 * context. Names containing ".mp4" are logged and go to Utils.shareVideo. Every other file goes to
 * Utils.shareImage.
 */
package app.download.listeners;

import android.util.Log;
import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_FullViewActivity;
import com.drasavik.allvideovpn.download_util.Utils;

public class ShareClickListener implements View.OnClickListener {
    public final Download_FullViewActivity activity;

    public ShareClickListener(Download_FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The test is a case-sensitive substring match, so "a.MP4" is shared as an image and
        // "a.mp4.jpg" as a video.
        if (activity.files.get(activity.currentPosition).getName().contains(".mp4")) {
            Log.d("SSSSS", "onClick: " + activity.files.get(activity.currentPosition) + "");
            Utils.shareVideo(activity.fullViewActivity, activity.files.get(activity.currentPosition).getPath());
        } else {
            Utils.shareImage(activity.fullViewActivity, activity.files.get(activity.currentPosition).getPath());
        }
    }
}
