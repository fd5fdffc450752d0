/*
 * A Runnable bound to one SaveVideoOpenActivity. Each run sets that activity's playingStatusLayout
 * to GONE, and running it again changes nothing.
 */
package app.story.video;

import android.view.View;

import com.drasavik.allvideovpn.saved_video_activity.SaveVideoOpenActivity;

/**
 * Hides the player's paused overlay once playback has run for a moment.
 */
public class HideControlsRunnable implements Runnable {
    public final SaveVideoOpenActivity activity;

    public HideControlsRunnable(SaveVideoOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.playingStatusLayout.setVisibility(View.GONE);
    }
}
