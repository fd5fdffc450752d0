package app.download.listeners;

import android.app.Dialog;

import app.dialog.f;

public final class FacebookDismissListener implements f
{
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final FacebookDismissListener INSTANCE = new FacebookDismissListener();

    @Override
    public final void a(final Dialog dialog)
    {
        dialog.dismiss();
    }
}
