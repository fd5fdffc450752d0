/*
 * Tests the ad module under Robolectric, after AdsTestEnv.start() prepares the environment and a
 * stub server. Each test sets shared static state in AdsUtility, either directly or by passing a
 * config answer through ConfigResponseCallback. It then drives a BaseActivity or SplashScreen and
 * checks the resulting indexes, started intents and views. Asynchronous loads are awaited with
 * AdsTestEnv.waitFor and lambdas that return null until their condition holds. Because the state
 * is static, each test sets the values its own expectations rely on.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.drasavik.allvideovpn.api.ListModel;
import com.drasavik.allvideovpn.download_activity.SplashScreen;
import com.greedygame.core.GgNativeAdView;
import com.vpnvideo.allvideodownloader.withvpn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    BaseActivity activity;

    @Before
    public void setUp() throws Exception {
        AdsTestEnv.start();
        // setup() takes the activity through create, start and resume, so each test starts with a
        // visible BaseActivity.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /**
     * Builds a minimal config from the screen count, the order of networks to try and
     * displayLoader on; other ListModel fields keep their defaults, including the unit lists that
     * tests add to.
     */
    private ListModel config(Integer activityCount, String... order) {
        ListModel m = new ListModel();
        m.activityCount = activityCount;
        m.displayAdsOrder = new ArrayList<>(Arrays.asList(order));
        m.displayLoader = true;
        return m;
    }

    /**
     * Passes a config answer through the same callback a network reply would use, with
     * InitFailureListener as the receiver's callback and null for the call argument.
     */
    private void answer(Response<ListModel> response) {
        NetworkStateReceiver receiver = new NetworkStateReceiver();
        receiver.callback = new BaseActivity.InitFailureListener(activity);
        new ConfigResponseCallback(receiver, activity).onResponse(null, response);
    }

    @Test
    public void configPicksFirstKnownNetworkAndCountsOneMoreScreen() {
        // In the order Facebook, GG, Admob, Facebook is passed over and GG chosen, and
        // activityCount 3 is stored as 4.
        answer(Response.success(config(3, "Facebook", "GG", "Admob")));
        assertEquals("GG", AdsUtility.adNetwork);
        assertEquals(4, (int) AdsUtility.config.activityCount);
        // With only Facebook in the order, the network stays GG from the previous answer, and
        // count 0 becomes 1.
        answer(Response.success(config(0, "Facebook")));
        assertEquals("GG", AdsUtility.adNetwork);
        assertEquals(1, (int) AdsUtility.config.activityCount);
        // A null count also becomes 1, and Applovin is passed over for Admob.
        answer(Response.success(config(null, "Applovin", "Admob")));
        assertEquals("Admob", AdsUtility.adNetwork);
        assertEquals(1, (int) AdsUtility.config.activityCount);
        // An HTTP 500 answer leaves listFetchPending set.
        answer(Response.error(500, ResponseBody.create(MediaType.get("text/plain"), "down")));
        assertTrue(AdsUtility.listFetchPending);
    }

    @Test
    public void directScreenChangeWhenRotationIsNotAtZero() {
        // There is no network order; activityIndex starts at 2 with activityCount 3.
        AdsUtility.config = config(3);
        AdsUtility.config.adMob.interstitialAd.add("admob-1");
        AdsUtility.activityIndex = 2;
        // The intent is expected to start at once with no dialog, activityIndex back at 0 and the
        // AdMob interstitial index unchanged at 0.
        activity.showInterstitial(new Intent(activity, Activity.class));
        assertEquals(Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(BaseActivity.dialog);
        assertEquals(0, AdsUtility.activityIndex);
        assertEquals(0, AdsUtility.adMobInterstitialIndex);
    }

    @Test
    public void ggOrderScreenChangeGoesThroughTheKeptGgInterstitial() throws Exception {
        // With count 1 and the loader off, the GG interstitial is expected to load from the config
        // answer alone; the wait ends once d() on it returns true.
        ListModel m = config(1, "GG", "Admob");
        m.displayLoader = false;
        m.gg.interstitialAd.addAll(Arrays.asList("gg-1", "gg-2"));
        answer(Response.success(m));
        AdsTestEnv.waitFor(() -> AdsUtility.ggInterstitialAd.d() ? true : null);
        activity.showInterstitial(new Intent(activity, Activity.class));
        // The screen change happens asynchronously, so the started intent is awaited before both
        // indexes are checked at 1.
        Intent next = AdsTestEnv.waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, AdsUtility.activityIndex);
        assertEquals(1, AdsUtility.ggInterstitialIndex);
        // the next GG interstitial is loaded for the next time
        AdsTestEnv.waitFor(() -> AdsUtility.ggInterstitialAd != null && AdsUtility.ggInterstitialAd.d() ? true : null);
        // Index 1 of ["gg-1", "gg-2"] is gg-2, which matches ggInterstitialIndex 1 above.
        assertEquals("gg-2", AdsUtility.ggInterstitialAd.unitId);
    }

    @Test
    public void nativeAdSlotsGetAnAdMobOrGgAd() throws Exception {
        AdsUtility.config = config(1);
        AdsUtility.config.adMob.nativeAd.add("admob-native-1");
        AdsUtility.config.gg.nativeAd.addAll(Arrays.asList("gg-native-1", "gg-native-2"));
        FrameLayout slot = new FrameLayout(activity);
        activity.nativeAd(slot);
        // The first fill uses the adNetwork left by earlier static state and is expected to show
        // the stub ad's headline "Sample ad" in R.id.primary.
        TextView headline = AdsTestEnv.waitFor(() -> slot.findViewById(R.id.primary));
        assertEquals("Sample ad", headline.getText().toString());
        AdsUtility.adNetwork = "GG";
        // After switching to GG, the same slot is expected to hold a GgNativeAdView as its first
        // child, with ggNativeIndex moved to 1.
        activity.nativeAd(slot);
        AdsTestEnv.waitFor(() -> AdsUtility.ggNativeIndex == 1 ? true : null);
        assertTrue(slot.getChildAt(0) instanceof GgNativeAdView);
    }

    @Test
    public void serverDownShowsRetrySnackbar() throws Exception {
        // With the stub server stopped, SplashScreen's config fetch fails; the finally block
        // restarts the server so later tests have it even if an assertion fails.
        StubServer.stop();
        try {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            TextView text = AdsTestEnv.waitFor(() -> splash.findViewById(R.id.snackbar_text));
            // The snackbar and the toast are expected to use different wordings, "Can't" and
            // "Cannot".
            assertEquals("Can't connect to Server!", text.getText().toString());
            assertEquals("Cannot connect to Server!", ShadowToast.getTextOfLatestToast());
            // The retry runs while the server is still down, so the failure text appears in the
            // window again and the fetch stays pending.
            splash.findViewById(R.id.snackbar_action).performClick();
            AdsTestEnv.waitFor(() -> AdsTestEnv.texts(splash.getWindow().getDecorView()).contains("Cannot connect to Server!") ? true : null);
            assertTrue(AdsUtility.listFetchPending);
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void interleavedAdapterPutsAnAdAfterEveryEightItems() {
        // Each pair is a content count and a total row count: one ad row follows every 8 items, so
        // rows = count + count / 8, e.g. 20 + 2 = 22, and 7 items get no ad.
        int[][] countAndRows = {{0, 0}, {7, 7}, {8, 9}, {20, 22}};
        for (int[] c : countAndRows) assertEquals(c[1], adapter(c[0]).getItemCount());
        NativeAdInterleavedAdapter<Object> a = adapter(20);
        // Rows 0 to 7 are content, row 8 is an ad (type 1), rows 9 to 16 are content and row 17 is
        // an ad. So row 9 maps back to item 8, and row 18 maps to item 16 after two ads.
        assertEquals(1, a.getItemViewType(8));
        assertEquals(1, a.getItemViewType(17));
        assertEquals(0, a.getItemViewType(9));
        assertEquals(8, a.getContentPosition(9));
        assertEquals(16, a.getContentPosition(18));
    }

    private NativeAdInterleavedAdapter<Object> adapter(int count) {
        // The subclass supplies only the count and a single view type 0; binding and holders stay
        // empty because only counting and position mapping are checked.
        return new NativeAdInterleavedAdapter<Object>(activity, 0) {
            @Override public int getContentCount() { return count; }

            @Override public int getContentViewType(int position) { return 0; }

            @Override public void bindItem(RecyclerView.ViewHolder holder, int position) { }

            @Override public RecyclerView.ViewHolder createItemViewHolder(android.view.ViewGroup parent, int viewType) { return null; }
        };
    }

    @Test
    public void debouncedClickDropsClicksWithinTheInterval() {
        int[] clicks = {0};
        DebouncedClickListener listener = new DebouncedClickListener(500) {
            @Override public void onDebouncedClick(View v) { clicks[0]++; }
        };
        View view = new View(activity);
        // Clicks at 1000 ms and 1500 ms both count, so a gap exactly equal to the 500 ms interval
        // is let through; the click at 1501 ms, 1 ms after the last counted one, is dropped.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        listener.onClick(view);
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        listener.onClick(view);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        listener.onClick(view);
        assertEquals(2, clicks[0]);
    }
}
