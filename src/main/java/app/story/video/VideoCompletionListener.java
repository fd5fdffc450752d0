/*
 * Completion listener tied to SaveVideoOpenActivity. When playback ends it shows
 * playingStatusLayout again and resets playPauseButton's image, and leaves the player itself
 * untouched.
 */
package app.story.video;

import android.media.MediaPlayer;
import android.view.View;

import com.drasavik.allvideovpn.saved_video_activity.SaveVideoOpenActivity;
import com.vpnvideo.allvideodownloader.withvpn.R;

/**
 * At the end of the video the overlay comes back with the play icon.
 */
public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SaveVideoOpenActivity activity;

    public VideoCompletionListener(SaveVideoOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        activity.playingStatusLayout.setVisibility(View.VISIBLE);
        // Resetting the icon to ic_play_new keeps the button in step with a player that has
        // stopped at the end.
        activity.playPauseButton.setImageResource(R.drawable.ic_play_new);
    }
}
