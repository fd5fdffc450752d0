/* Stand-in for AdMob's AdLoader and AdLoader.Builder (Google Mobile Ads SDK, shrunk names): a(request)
 * delivers one native ad to the listener given with forNativeAd, on the main thread. */
package j.e.b.c.a;

import android.os.Handler;
import android.os.Looper;

import j.e.b.c.e.a.ng;

public class e {
    private final String adUnitId;
    private final j.e.b.c.a.e0.b.c listener;

    e(String adUnitId, j.e.b.c.a.e0.b.c listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /** loadAd */
    public void a(f request) {
        // Always delivers one made-up ad with no network request, unlike AdMob, whose loads can
        // fail.
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new ng(adUnitId)));
    }

    public static class a {
        private final String adUnitId;
        private j.e.b.c.a.e0.b.c listener;

        public a(android.content.Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** forNativeAd */
        public a b(j.e.b.c.a.e0.b.c onNativeAdLoaded) {
            listener = onNativeAdLoaded;
            return this;
        }

        /** build */
        public e a() {
            return new e(adUnitId, listener);
        }
    }
}
