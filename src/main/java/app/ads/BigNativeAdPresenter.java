/*
 * Fills a large native ad view when an ad arrives and puts it into the container. customNative
 * chooses between the custom and original layouts. Each asset view is registered with NativeAdView
 * and then filled from the ad, and the icon, rating and advertiser views are hidden when the ad
 * lacks them. With flashingNative on, the container height is fixed to minHeight first.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.vpnvideo.allvideodownloader.withvpn.R;

import j.e.b.c.e.a.ng;

final class BigNativeAdPresenter implements j.e.b.c.a.e0.b.c {

    private final BaseActivity activity;
    private final ViewGroup container;
    /**
     * This is the container height in pixels used when flashingNative is on, truncated by the int
     * cast, so 120.9 becomes 120.
     */
    private final double minHeight;

    BigNativeAdPresenter(ViewGroup container, double minHeight, BaseActivity activity) {
        this.container = container;
        this.minHeight = minHeight;
        this.activity = activity;
    }

    @Override
    public final void a(j.e.b.c.a.e0.b ad) {
        if (AdsUtility.config.flashingNative) {
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // This edits the existing LayoutParams object without calling setLayoutParams, so the
            // height takes effect at the layout requested by the addView at the end.
            layoutParams.height = (int) minHeight;
        }

        // With attachToRoot false, the container only supplies layout params. The view is attached
        // at the end, after the old children are removed.
        NativeAdView adView = (NativeAdView) (AdsUtility.config.customNative ? activity.getLayoutInflater().inflate(R.layout.ad_native_big_custom, container, false) :
                activity.getLayoutInflater().inflate(R.layout.ad_native_big_original, container, false));
        // Both layouts must contain every id registered here, or the getter calls and casts below
        // fail on null.
        adView.setMediaView(adView.findViewById(R.id.media_view));
        adView.setHeadlineView(adView.findViewById(R.id.primary));
        adView.setBodyView(adView.findViewById(R.id.body));
        adView.setCallToActionView(adView.findViewById(R.id.cta));
        adView.setIconView(adView.findViewById(R.id.icon));
        adView.setStarRatingView(adView.findViewById(R.id.rating_bar));
        adView.setAdvertiserView(adView.findViewById(R.id.secondary));

        ((TextView) adView.getHeadlineView()).setText(ad.e());
        ((TextView) adView.getBodyView()).setText(ad.c());
        ((AppCompatButton) adView.getCallToActionView()).setText(ad.d());

        // The icon is read through the ng implementation type, so this cast throws for any other
        // implementation of the ad.
        ng nativeAd = (ng) ad;
        // Each optional asset follows one pattern: GONE when absent, so it takes no space,
        // otherwise filled and set VISIBLE.
        if (nativeAd.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The rating is shown as the float value of i(), for example 4.0 for a four-star ad.
        if (ad.i() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(ad.i().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (ad.b() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(ad.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // setNativeAd runs after every asset view is set and filled, and clearing the container
        // first leaves only this ad view in it.
        adView.setNativeAd(ad);
        container.removeAllViews();
        container.addView(adView);
    }
}
