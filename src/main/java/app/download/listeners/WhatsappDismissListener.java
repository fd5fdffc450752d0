/*
 * Shared stateless callback that dismisses the dialog it receives; one INSTANCE serves any dialog.
 */
package app.download.listeners;

import android.app.Dialog;

import app.dialog.DialogCallback;

public final class WhatsappDismissListener implements DialogCallback
{
    public static final WhatsappDismissListener INSTANCE = new WhatsappDismissListener();

    @Override
    public final void onAction(final Dialog dialog)
    {
        dialog.dismiss();
    }
}
