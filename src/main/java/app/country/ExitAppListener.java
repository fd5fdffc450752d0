/*
 * Dialog callback that finishes the bound activity and the activities below it in its task through
 * finishAffinity, without touching the dialog argument.
 */
package app.country;

import android.app.Dialog;

import com.drasavik.allvideovpn.api.ConnectVPNActivity;

import app.dialog.DialogCallback;

public final class ExitAppListener implements DialogCallback
{
    public final ConnectVPNActivity activity;

    public ExitAppListener(final ConnectVPNActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAction(final Dialog dialog)
    {
        activity.finishAffinity();
    }
}
