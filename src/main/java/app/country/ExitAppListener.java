package app.country;

import android.app.Dialog;

import com.drasavik.allvideovpn.api.ConnectVPNActivity;

import app.dialog.f;

public final class ExitAppListener implements f
{
    public final ConnectVPNActivity activity;

    public ExitAppListener(final ConnectVPNActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void a(final Dialog dialog)
    {
        // Finishes this activity and every activity below it in the same task.
        activity.finishAffinity();
    }
}
