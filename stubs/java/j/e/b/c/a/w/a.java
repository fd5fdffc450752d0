/* Stand-in for AdMob's AppOpenAd and its AppOpenAdLoadCallback a_2 (Google Mobile Ads SDK, shrunk
 * names). The static load a(...) reports a loaded ad on the main thread (an empty ad unit id fails);
 * c(activity) shows it, which reports shown and then dismissed to the callback set with b(...). */
package j.e.b.c.a.w;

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

    public static abstract class a_2 extends j.e.b.c.a.d {
    }

    public static void a(Context context, String adUnitId, f request, a_2 loadCallback) {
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
    public void c(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        // Nothing is displayed, unlike AdMob, and dismissal follows at once.
        main.post(() -> { if (callback != null) callback.d(); });
        main.post(() -> { if (callback != null) callback.a(); });
    }
}
