/*
 * Click handler that opens the privacy-policy address from AdsUtility.config in a viewer through
 * an ACTION_VIEW intent.
 */
package app.download.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drasavik.allvideovpn.download_activity.Download_MainActivity;

import app.ads.AdsUtility;

public final class MainPrivacyPolicyListener implements View.OnClickListener
{
    public final Download_MainActivity activity;

    public MainPrivacyPolicyListener(final Download_MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        // falls back to a default policy page when none is configured
        try
        {
            // An empty configured URL selects the literal fallback address. A null URL throws on
            // isEmpty, and a device with no matching viewer throws ActivityNotFoundException; both
            // are swallowed by the catch, so the tap then does nothing.
            activity.startActivity(!AdsUtility.config.privacyPolicyUrl.isEmpty()
                    ? new Intent(Intent.ACTION_VIEW, Uri.parse(AdsUtility.config.privacyPolicyUrl))
                    : new Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/?m=1")));
        }
        catch (Exception e) { }
    }
}
