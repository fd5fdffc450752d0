/*
 * Shared stateless callback that only dismisses the dialog passed to it; it keeps no reference, so
 * one INSTANCE fits every dialog.
 */
package app.download.listeners;

import android.app.Dialog;

import app.dialog.DialogCallback;

public final class FacebookDismissListener implements DialogCallback
{
    public static final FacebookDismissListener INSTANCE = new FacebookDismissListener();

    @Override
    public final void onAction(final Dialog dialog)
    {
        dialog.dismiss();
    }
}
