package app.download.listeners;

import android.app.Dialog;

import app.dialog.f;

public final class InstagramDismissListener implements f
{
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    public static final InstagramDismissListener INSTANCE = new InstagramDismissListener();

    @Override
    public final void a(final Dialog dialog)
    {
        dialog.dismiss();
    }
}
