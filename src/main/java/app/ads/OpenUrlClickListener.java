/*
 * Opens AdsUtility.config.clickDirection with an ACTION_VIEW intent when it is not empty. Any
 * exception, such as a null config or no app able to handle the link, is swallowed.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drasavik.allvideovpn.adsmodule.BaseActivity;

final class OpenUrlClickListener implements View.OnClickListener {
    private final BaseActivity activity;

    public OpenUrlClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (!AdsUtility.config.clickDirection.isEmpty()) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AdsUtility.config.clickDirection)));
            }
        } catch (Exception ignored) {
        }
    }
}
