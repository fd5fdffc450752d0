/*
 * Splash-screen click handler that only reports connection state and starts no new request. If
 * AdsUtility.isNetworkConnected returns true it shows a server message in a snackbar. Otherwise it
 * shows a short toast plus a snackbar asking the user to check the connection.
 */
package app.download.listeners;

import android.view.View;
import android.widget.Toast;

import com.drasavik.allvideovpn.download_activity.SplashScreen;

import app.ads.AdsUtility;

public final class SplashRetryClickListener implements View.OnClickListener
{
    public final SplashScreen activity;

    public SplashRetryClickListener(final SplashScreen activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        if (AdsUtility.isNetworkConnected(activity))
            activity.showSnackbar("Cannot connect to Server!");
        else
        {
            Toast.makeText(activity, "Cannot connect to Internet!", Toast.LENGTH_SHORT).show();
            activity.showSnackbar("Please check your internet connection!");
        }
    }
}
