/* Stand-in for the Google Mobile Ads SDK's NativeAdView: a FrameLayout that holds a native ad's
 * asset views (set and read back by the presenters) and the ad shown in them. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import j.e.b.c.a.e0.b;

public class NativeAdView extends FrameLayout {
    private View mediaView, headlineView, bodyView, callToActionView, iconView, starRatingView, advertiserView;
    private b nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(View v) { mediaView = v; }

    public void setHeadlineView(View v) { headlineView = v; }

    public View getHeadlineView() { return headlineView; }

    public void setBodyView(View v) { bodyView = v; }

    public View getBodyView() { return bodyView; }

    public void setCallToActionView(View v) { callToActionView = v; }

    public View getCallToActionView() { return callToActionView; }

    public void setIconView(View v) { iconView = v; }

    public View getIconView() { return iconView; }

    public void setStarRatingView(View v) { starRatingView = v; }

    public View getStarRatingView() { return starRatingView; }

    public void setAdvertiserView(View v) { advertiserView = v; }

    public View getAdvertiserView() { return advertiserView; }

    /**
     * Only stores the ad, while the real view registers it for impression and click tracking.
     */
    public void setNativeAd(b ad) { nativeAd = ad; }
}
