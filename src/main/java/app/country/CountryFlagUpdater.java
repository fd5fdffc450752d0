/*
 * Runnable that refreshes the selected-country label on a ConnectVPNActivity. It resolves a
 * drawable id named after the lowercased country code, or a fixed default name when the code is
 * null. It then writes either the locale's display country or a placeholder string into
 * host.txtSelectedCountry.
 */
package app.country;

import android.content.res.Resources;

import com.drasavik.allvideovpn.api.ConnectVPNActivity;
import com.vpnvideo.allvideodownloader.withvpn.R;

import java.util.Locale;

public final class CountryFlagUpdater implements Runnable
{
    public final ConnectVPNActivity host;
    public final String countryCode;
    public final Locale locale;

    public CountryFlagUpdater(final ConnectVPNActivity host, final String countryCode, final Locale locale)
    {
        this.host = host;
        this.countryCode = countryCode;
        this.locale = locale;
    }

    @Override
    public final void run()
    {
        // looks up the country flag drawable; the id is not used further
        Resources resources = host.getResources();
        // For code "DE" the looked-up name is "drawable/de"; the lowercasing uses the default
        // locale.
        if (countryCode != null)
            resources.getIdentifier(
                    "drawable/" + countryCode.toLowerCase(),
                    null,
                    host.getPackageName()
            );
        else
            resources.getIdentifier(
                    "drawable/ic_default.png",
                    null,
                    host.getPackageName()
            );

        // sets country name in the UI
        String countryName = countryCode != null ?
                locale.getDisplayCountry() :
                host.getResources().getString(R.string.placeholder_unknown_country);
        // This updates a view, so run must execute on the thread that owns host's views.
        host.txtSelectedCountry.setText(countryName);
    }
}
