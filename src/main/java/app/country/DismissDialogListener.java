package app.country;

import android.app.Dialog;

import app.dialog.f;

public final class DismissDialogListener implements f
{
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void a(final Dialog dialog)
    {
        dialog.dismiss();
    }
}
