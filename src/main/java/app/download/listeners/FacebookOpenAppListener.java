/*
 * Dialog callback bound to one Download_FacebookActivity. On action it passes that activity's
 * activity field and a fixed package id to Utils.OpenApp, and does not touch the dialog itself.
 */
package app.download.listeners;

import android.app.Dialog;

import com.drasavik.allvideovpn.download_activity.Download_FacebookActivity;
import com.drasavik.allvideovpn.download_util.Utils;

import app.dialog.DialogCallback;

public final class FacebookOpenAppListener implements DialogCallback
{
    public final Download_FacebookActivity activity;

    public FacebookOpenAppListener(final Download_FacebookActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAction(final Dialog dialog)
    {
        Utils.OpenApp(activity.activity, "com.facebook.katana");
    }
}
