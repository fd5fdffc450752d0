/*
 * Touch listener that passes taps on the video to SaveVideoOpenActivity.togglePlayPause.
 */
package app.story.video;

import android.view.MotionEvent;
import android.view.View;

import com.drasavik.allvideovpn.saved_video_activity.SaveVideoOpenActivity;

/**
 * A touch on the video (its down event) pauses or resumes it.
 */
public class VideoTouchListener implements View.OnTouchListener {
    public final SaveVideoOpenActivity activity;

    public VideoTouchListener(SaveVideoOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN toggles, so one tap acts once. Other actions return false, and a down
        // event is consumed only when togglePlayPause returns true.
        return event.getAction() == MotionEvent.ACTION_DOWN && activity.togglePlayPause();
    }
}
