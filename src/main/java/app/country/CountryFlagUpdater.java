package app.country;

import android.content.res.Resources;

import com.drasavik.allvideovpn.api.ConnectVPNActivity$7$1;
import com.vpnvideo.allvideodownloader.withvpn.R;

import java.util.Locale;

/**
 * Writes the selected country's display name into the host activity's text view.
 */
public final class CountryFlagUpdater implements Runnable
{
    public final ConnectVPNActivity$7$1 host;
    public final String countryCode;
    public final Locale locale;

    public CountryFlagUpdater(final ConnectVPNActivity$7$1 host, final String countryCode, final Locale locale)
    {
        this.host = host;
        this.countryCode = countryCode;
        this.locale = locale;
    }

    @Override
    public final void run()
    {
        ConnectVPNActivity$7$1 host = this.host;
        String countryCode = this.countryCode;
        Locale locale = this.locale;

        // looks up the country flag drawable; the id is not used further
        Resources resources = host.this$1.this$0.getResources();
        // A null code falls back to the default drawable name and the unknown-country string.
        if (countryCode != null)
            resources.getIdentifier(
                    "drawable/" + countryCode.toLowerCase(),
                    null,
                    host.this$1.this$0.getPackageName()
            );
        else
            resources.getIdentifier(
                    "drawable/ic_default.png",
                    null,
                    host.this$1.this$0.getPackageName()
            );

        // sets country name in the UI
        String countryName = countryCode != null ?
                locale.getDisplayCountry() :
                host.this$1.this$0.getResources().getString(R.string.placeholder_unknown_country);
        // This touches a view, so the runnable must run on the UI thread.
        host.this$1.this$0.txtSelectedCountry.setText(countryName);
    }
}
