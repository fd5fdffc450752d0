/*
 * Shared stateless callback that dismisses whatever dialog it receives, so one INSTANCE can be
 * reused everywhere.
 */
package app.download.listeners;

import android.app.Dialog;

import app.dialog.DialogCallback;

public final class InstagramDismissListener implements DialogCallback
{
    public static final InstagramDismissListener INSTANCE = new InstagramDismissListener();

    @Override
    public final void onAction(final Dialog dialog)
    {
        dialog.dismiss();
    }
}
