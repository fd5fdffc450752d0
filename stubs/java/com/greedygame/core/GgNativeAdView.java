/* Stand-in for GreedyGame's native ad view. No first-commit file names it, so its name is made up
 * here: a view whose load shows the ad of its unit id and reports loaded (failed for an empty unit
 * id) to the native ad listener (j.f.b.g.b.c) on the main thread. */
package com.greedygame.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class GgNativeAdView extends FrameLayout {
    private String unitId;

    public GgNativeAdView(Context context) {
        super(context);
    }

    public void setUnit(String unitId) {
        this.unitId = unitId;
    }

    public void load(j.f.b.g.b.c listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                listener.a(j.f.b.l.a.a.EMPTY_UNIT_ID);
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("Ad: " + unitId);
            ad.setTextColor(Color.BLACK);
            ad.setBackgroundColor(Color.rgb(255, 224, 130));
            removeAllViews();
            addView(ad);
            listener.b();
        });
    }
}
