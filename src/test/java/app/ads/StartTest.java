/*
 * Drives the app from its launcher activity to ConnectVPNActivity. Each screen is built and
 * resumed, the looper runs until that screen starts another activity, and that intent is launched
 * next. print logs each screen's visible text and any BaseActivity dialog, but only when the line
 * changes, so the output reads as a sequence of screens. At the end the test checks that one
 * app-open step and one interstitial step were taken.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.drasavik.allvideovpn.api.ConnectVPNActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start command: launches the manifest's launcher activity with the stand-ins up and prints
 * what each screen shows until the VPN screen is up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Last line printed; it starts empty, so the first screen always prints.
     */
    private String shown = "";

    @Test
    public void startGoesFromSplashThroughAdsToVpnScreen() throws Exception {
        AdsTestEnv.start();
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The loop ends only once ConnectVPNActivity is built; a screen that never starts another
        // makes waitFor fail with "timed out".
        while (!(screen instanceof ConnectVPNActivity)) {
            // Copied into an effectively final local so the lambda can use it.
            Activity current = screen;
            screen = launch(AdsTestEnv.waitFor(() -> {
                print(current);
                return shadowOf(current).getNextStartedActivity();
            }));
        }
        // Another 2 s of looper time on the VPN screen lets delayed UI, such as a dialog, show up
        // in the output.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            print(screen);
        }
        // on the way: the app-open ad the config asks for, then an AdMob interstitial
        assertEquals(1, AdsUtility.adMobAppOpenIndex);
        assertEquals(1, AdsUtility.adMobInterstitialIndex);
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent has to name a component. The activity is built with that intent so its extras
        // reach it, and setup runs create, start and resume.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void print(Activity screen) {
        String now = screen.getClass().getSimpleName() + " shows " + AdsTestEnv.texts(screen.getWindow().getDecorView())
                + (BaseActivity.dialog != null ? ", dialog " + AdsTestEnv.texts(BaseActivity.dialog.getWindow().getDecorView()) : "");
        // The assignment updates shown and prints in one step.
        if (!now.equals(shown)) System.out.println(shown = now);
    }
}
