/* Stand-in for GreedyGame's GGAdview: a native ad view; loadAd shows the ad of its unit id and
 * reports loaded (failed for an empty unit id) to the listener on the main thread. */
package com.greedygame.core.adview.general;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class GGAdview extends FrameLayout {
    private String unitId;

    public GGAdview(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(j.f.b.g.b.c listener) {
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
