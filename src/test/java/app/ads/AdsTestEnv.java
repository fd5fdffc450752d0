/*
 * Prepares every Robolectric test and gives it ways to watch the app. start brings up the stub
 * server, makes Retrofit pick its Android platform by calling Platform.get while java.vm.name
 * reads "Dalvik", and puts the static ad state in AdsUtility, AppOpenManager and BaseActivity back
 * to its starting values. waitFor advances the main looper until a condition yields a value, and
 * texts walks a view tree to collect visible text. Tests call start first, before they build any
 * activity.
 */
package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasavik.allvideovpn.adsmodule.AppOpenManager;
import com.drasavik.allvideovpn.adsmodule.BaseActivity;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import stubserver.StubServer;

/** Stand-in server, Retrofit on the main thread (BUILD.md "Dalvik"), fresh ad state, waiting. */
public final class AdsTestEnv {
    public static void start() throws Exception {
        StubServer.start();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Retrofit's Platform keeps the platform it detects, so this reflective call has to
            // happen while the property is swapped; the platform chosen here is the one later
            // Retrofit clients use.
            Method get = Class.forName("retrofit2.Platform").getDeclaredMethod("get");
            get.setAccessible(true);
            get.invoke(null);
        } finally {
            // Restoring in finally puts the real VM name back even if the class or method lookup
            // throws.
            System.setProperty("java.vm.name", vm);
        }
        // These statics survive from one test to the next in the same JVM, so each index, cached
        // ad and flag is reset; a test that needs a config sets one after this call.
        AdsUtility.config = null;
        AdsUtility.adNetwork = "Admob";
        AdsUtility.listFetchPending = false;
        AdsUtility.activityIndex = AdsUtility.adMobInterstitialIndex = AdsUtility.ggInterstitialIndex = 0;
        AdsUtility.ggNativeIndex = AdsUtility.adMobAppOpenIndex = AdsUtility.ggAppOpenIndex = 0;
        AdsUtility.interstitialAd = null;
        AdsUtility.ggInterstitialAd = null;
        AppOpenManager.isShowingAd = AppOpenManager.isInterstitialShowing = false;
        AppOpenManager.ignoreClassList.clear();
        BaseActivity.dialog = null;
    }

    /** Runs the main looper (and its clock) until value gives non-null, at most 10 s. */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // 100 rounds of 100 ms give 10 s of simulated looper time. The 50 ms real sleep lets work
        // on other threads, such as HTTP calls to the stub server, finish and post its results
        // before the next check.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** The texts of the shown TextViews (buttons too) under view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view drops its whole subtree; empty TextViews are skipped, and texts come out
        // depth-first in child order.
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
