/*
 * Shared stateless callback that dismisses whichever dialog it is given, so the single INSTANCE
 * can serve any number of dialogs.
 */
package app.country;

import android.app.Dialog;

import app.dialog.DialogCallback;

public final class DismissDialogListener implements DialogCallback
{
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onAction(final Dialog dialog)
    {
        dialog.dismiss();
    }
}
