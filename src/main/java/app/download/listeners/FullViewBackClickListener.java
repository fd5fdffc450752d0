/*
 * Sends each click to onBackPressed on the Download_FullViewActivity given at construction. The
 * clicked view is ignored, so whatever back handling the activity does also runs for this button.
 */
package app.download.listeners;

import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_FullViewActivity;

/**
 * Routes the on-screen back button through the same path as the system back key. It keeps no
 * state of its own.
 */
public class FullViewBackClickListener implements View.OnClickListener {
    public final Download_FullViewActivity activity;

    public FullViewBackClickListener(Download_FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
