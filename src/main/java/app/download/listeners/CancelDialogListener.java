/*
 * Shared stateless button handler that cancels the dialog whose button was pressed, whatever the
 * button index.
 */
package app.download.listeners;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener
{
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(final DialogInterface dialogInterface, int which)
    {
        dialogInterface.cancel();
    }
}
