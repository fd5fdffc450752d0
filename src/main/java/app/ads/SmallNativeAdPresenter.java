/*
 * Small-layout counterpart of BigNativeAdPresenter. It fills the headline, call to action, icon
 * and rating, with no body or advertiser. In flashingNative mode it sets the container height from
 * the _80sdp dimension. If the activity is finishing, it calls a() on the ad and builds nothing.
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

final class SmallNativeAdPresenter implements j.e.b.c.a.e0.b.c {
    private final BaseActivity activity;
    private final ViewGroup container;

    SmallNativeAdPresenter(BaseActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void a(j.e.b.c.a.e0.b ad) {
        // This check runs first, so no view is inflated for an activity that is finishing.
        if (activity.isFinishing()) {
            ad.a();
            return;
        }
        if (AdsUtility.config.flashingNative) {
            // getDimensionPixelSize turns the dimension into whole pixels, and the new height
            // applies when the addView below triggers layout.
            container.getLayoutParams().height = activity.getResources().getDimensionPixelSize(R.dimen._80sdp);
        }

        // Both layouts must contain every id registered below, or the later casts and calls fail
        // on null.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                .inflate(AdsUtility.config.customNative ? R.layout.ad_native_small_custom :
                        R.layout.ad_native_small_original, container, false);
        adView.setMediaView(adView.findViewById(R.id.media_view));
        adView.setHeadlineView(adView.findViewById(R.id.primary));
        adView.setCallToActionView(adView.findViewById(R.id.cta));
        adView.setIconView(adView.findViewById(R.id.icon));
        adView.setStarRatingView(adView.findViewById(R.id.rating_bar));

        ((TextView) adView.getHeadlineView()).setText(ad.e());
        ((AppCompatButton) adView.getCallToActionView()).setText(ad.d());

        // As in BigNativeAdPresenter, the icon is read through the ng type, and a missing icon or
        // rating is hidden with GONE.
        ng nativeAd = (ng) ad;
        if (nativeAd.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (ad.i() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(ad.i().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // setNativeAd runs last, and the container is emptied first so it holds only this ad view.
        adView.setNativeAd(ad);
        container.removeAllViews();
        container.addView(adView);
    }
}
