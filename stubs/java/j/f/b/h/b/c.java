/* Stand-in for GreedyGame's app-open ad (shrunk name), one instance a: b(listener) sets the
 * listener, d(context, unitId) loads (loaded, or failed for an empty unit id), e(activity) shows:
 * opened, then closed. Everything is reported on the main thread. */
package j.f.b.h.b;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c {
    public static final c a = new c();
    private final Handler main = new Handler(Looper.getMainLooper());
    private b listener;
    private boolean loaded;

    public void b(b adListener) {
        listener = adListener;
    }

    public void d(Context context, String unitId) {
        // No ad is fetched, unlike GreedyGame's SDK: any non-empty unit id counts as loaded.
        main.post(() -> {
            loaded = unitId != null && !unitId.isEmpty();
            if (loaded) listener.b();
            else listener.a(j.f.b.l.a.a.EMPTY_UNIT_ID);
        });
    }

    public void e(Activity activity) {
        if (!loaded) {
            main.post(() -> listener.i());
            return;
        }
        loaded = false;
        main.post(() -> listener.h());
        main.post(() -> listener.f());
    }
}
