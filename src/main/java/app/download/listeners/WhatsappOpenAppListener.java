/*
 * Dialog callback bound to one Download_WhatsappActivity. On action it passes that activity's
 * activity field and a fixed package id to Utils.OpenApp, leaving the dialog to the caller.
 */
package app.download.listeners;

import android.app.Dialog;

import com.drasavik.allvideovpn.download_activity.Download_WhatsappActivity;
import com.drasavik.allvideovpn.download_util.Utils;

import app.dialog.DialogCallback;

public final class WhatsappOpenAppListener implements DialogCallback
{
    public final Download_WhatsappActivity activity;

    public WhatsappOpenAppListener(final Download_WhatsappActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAction(final Dialog dialog)
    {
        Utils.OpenApp(activity.activity, "com.whatsapp");
    }
}
