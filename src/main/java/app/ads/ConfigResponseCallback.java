/*
 * Handles the config download. A successful, non-empty response replaces AdsUtility.config,
 * increments activityCount and sets AdsUtility.adNetwork to whichever of Admob and GG comes first
 * in displayAdsOrder. It then either reports the config as loaded at once, or requests an AdMob
 * interstitial and continues through AdDismissHandler while also starting a GG interstitial load.
 * An empty body, an unsuccessful response or a network failure each end in sdkInitializationFailed
 * on the BaseActivity behind the callback.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.drasavik.allvideovpn.api.ListModel;

class ConfigResponseCallback implements retrofit2.Callback<ListModel> {
    private final NetworkStateReceiver parentCallback;
    private final Context context;

    public ConfigResponseCallback(NetworkStateReceiver parentCallback, Context context) {
        this.parentCallback = parentCallback;
        this.context = context;
    }

    @Override
    public void onResponse(retrofit2.Call<ListModel> call, retrofit2.Response<ListModel> response) {
        // body() is checked first, so a successful response with no body is treated as a failure.
        if (response.body() != null && response.isSuccessful()) {
            try {
                AdsUtility.config = response.body();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // activityCount becomes the server value plus one when that value is positive, and 1
            // otherwise: 3 becomes 4, while null or 0 becomes 1. It is later used as a modulus, so
            // it must never be 0.
            if (AdsUtility.config.activityCount != null && AdsUtility.config.activityCount > 0)
                AdsUtility.config.activityCount = AdsUtility.config.activityCount + 1;
            else
                AdsUtility.config.activityCount = 1;

            // MAX_VALUE marks a network as absent, so Math.min picks whichever one appears first.
            // For example, [Facebook, GG, Admob] becomes [GG, Admob], giving index 1 and indexG 0,
            // so adNetwork is GG. If neither appears, adNetwork keeps its previous value.
            int index = Integer.MAX_VALUE;
            int indexG = Integer.MAX_VALUE;
            if (!AdsUtility.config.displayAdsOrder.isEmpty()) {
                // These removals shrink the config's own list in place, so the indices below refer
                // to the shortened list.
                AdsUtility.config.displayAdsOrder.remove("Applovin");
                AdsUtility.config.displayAdsOrder.remove("Facebook");
                if (AdsUtility.config.displayAdsOrder.contains("Admob"))
                    index = AdsUtility.config.displayAdsOrder.indexOf("Admob");
                if (AdsUtility.config.displayAdsOrder.contains("GG"))
                    indexG = AdsUtility.config.displayAdsOrder.indexOf("GG");
                int first = Math.min(index, indexG);
                if (first != Integer.MAX_VALUE)
                    AdsUtility.adNetwork = AdsUtility.config.displayAdsOrder.get(first);
            }

            // When the loader is shown and no positive delay is allowed, the config is reported
            // loaded immediately. This return also skips the GG interstitial load below.
            if (AdsUtility.config.displayLoader
                    && !(AdsUtility.config.allowAdDelay && AdsUtility.config.adDelay > 0)) {
                parentCallback.callback.onConfigLoaded();
                return;
            }

            AdDismissHandler callback = new AdDismissHandler(parentCallback.callback);
            // An interstitial is requested only when AdMob ids exist and none is already held.
            // Otherwise the handler continues at once, as if an ad had been dismissed.
            if (!AdsUtility.config.adMob.interstitialAd.isEmpty()
                    && AdsUtility.interstitialAd == null) {
                Bundle b = new Bundle();
                // The npa extra, passed through AdMobAdapter, requests non-personalized ads.
                b.putString("npa", "1");
                j.e.b.c.a.f.a requestBuilder = new j.e.b.c.a.f.a();
                requestBuilder.a(AdMobAdapter.class, b);
                j.e.b.c.a.f request = new j.e.b.c.a.f(requestBuilder);
                // adMobInterstitialIndex must be within the bounds of the id list, or get throws.
                j.e.b.c.a.c0.a.a(context, AdsUtility.config.adMob.interstitialAd.get(AdsUtility.adMobInterstitialIndex),
                        request, new InterstitialLoadCallback(callback));
            } else {
                callback.handleAdDismissed();
            }
            // This starts right after the AdMob request is sent, not after it completes.
            AdsUtility.loadGgInterstitialAd(context);
        } else {
            ((BaseActivity.InitFailureListener) parentCallback.callback).outer.sdkInitializationFailed();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ListModel> call, Throwable t) {
        // A network failure shows a toast and is reported as a failed initialisation.
        t.printStackTrace();
        Toast.makeText(context, "Cannot connect to Server!", Toast.LENGTH_SHORT).show();
        ((BaseActivity.InitFailureListener) parentCallback.callback).outer.sdkInitializationFailed();
    }
}
