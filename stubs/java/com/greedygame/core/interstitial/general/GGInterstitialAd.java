/* Stand-in for GreedyGame's GGInterstitialAd: a() loads (loaded, or failed for an empty unit id),
 * b(listener) sets the listener, c(activity) shows (opened, then closed; show failed when not
 * loaded), d() tells whether one is loaded. Everything is reported on the main thread to the
 * listener set at that time. */
package com.greedygame.core.interstitial.general;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import j.f.b.j.a.a;

public class GGInterstitialAd {
    public final String unitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private a listener;
    private boolean loaded;

    public GGInterstitialAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void a() {
        main.post(() -> {
            loaded = unitId != null && !unitId.isEmpty();
            if (listener == null) return;
            if (loaded) listener.b();
            else listener.a(j.f.b.l.a.a.EMPTY_UNIT_ID);
        });
    }

    public void b(a adListener) {
        listener = adListener;
    }

    public void c(Activity activity) {
        boolean shown = loaded;
        loaded = false;
        main.post(() -> { if (listener != null) { if (shown) listener.h(); else listener.i(); } });
        if (shown) main.post(() -> { if (listener != null) listener.f(); });
    }

    public boolean d() {
        return loaded;
    }
}
