/* Stand-in for AdMob's AdRequest and AdRequest.Builder (Google Mobile Ads SDK, shrunk names):
 * a request carrying the network extras bundles added per adapter class. */
package j.e.b.c.a;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class f {
    public final Map<Class<?>, Bundle> extras;

    public f(a builder) {
        extras = builder.extras;
    }

    public static class a {
        final Map<Class<?>, Bundle> extras = new HashMap<>();

        /** addNetworkExtrasBundle */
        public a a(Class<?> adapter, Bundle networkExtras) {
            extras.put(adapter, networkExtras);
            return this;
        }
    }
}
