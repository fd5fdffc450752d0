/*
 * Hands each click, with the clicked view, to loadStoryUsers on the Download_FacebookActivity
 * passed to the constructor. The final activity field ties the button to that one screen.
 */
package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_FacebookActivity;

/**
 * Lists the users that have stories. It keeps no state of its own.
 */
public class FacebookStoriesClickListener implements View.OnClickListener {
    public final Download_FacebookActivity activity;

    public FacebookStoriesClickListener(Download_FacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.loadStoryUsers(view);
    }
}
