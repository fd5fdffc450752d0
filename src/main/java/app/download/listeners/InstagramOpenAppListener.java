/*
 * Dialog callback that launches a fixed app package from the bound Download_InstagramActivity,
 * choosing the launch helper by the platform's API level.
 */
package app.download.listeners;

import android.app.Dialog;
import android.os.Build;

import com.drasavik.allvideovpn.download_activity.Download_InstagramActivity;
import com.drasavik.allvideovpn.download_util.Utils;

import app.dialog.DialogCallback;

public final class InstagramOpenAppListener implements DialogCallback
{
    public final Download_InstagramActivity activity;

    public InstagramOpenAppListener(final Download_InstagramActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAction(final Dialog dialog)
    {
        // Only API level 30 exactly (Build.VERSION_CODES.R) goes through Utils.startApp with the
        // activity itself; every other level, older or newer, uses Utils.OpenApp with its activity
        // field.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            Utils.startApp(activity, "com.instagram.android");
        } else {
            Utils.OpenApp(activity.activity, "com.instagram.android");
        }
    }
}
