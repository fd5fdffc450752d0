/* Stand-in for AdMob's InterstitialAd (Google Mobile Ads SDK, shrunk name). The static load a(...)
 * reports a loaded ad on the main thread (an empty ad unit id fails); d(activity) shows it, which
 * reports shown and then dismissed to the callback set with b(...) at that time. */
package j.e.b.c.a.c0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import j.e.b.c.a.f;
import j.e.b.c.a.l_2;
import j.e.b.c.a.m_2;

public class a {
    public final String adUnitId;
    private l_2 callback;

    a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, f request, b loadCallback) {
        // No network request, unlike AdMob: any non-empty unit id loads.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) loadCallback.a(new m_2("Invalid ad unit id"));
            else loadCallback.b(new a(adUnitId));
        });
    }

    /** setFullScreenContentCallback */
    public void b(l_2 fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    /** show */
    public void d(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        // Nothing is displayed, unlike AdMob, and dismissal follows at once.
        main.post(() -> { if (callback != null) callback.d(); });
        main.post(() -> { if (callback != null) callback.a(); });
    }
}
