/*
 * Runs ConnectVPNActivity against the stub server. The tests cover the IP label, the connect and
 * disconnect cycle with its dialog, icon, traffic labels and hand-off to the download screen,
 * offline behaviour, listener registration across the lifecycle, the back-button confirmation, and
 * error toasts. Two helpers are also checked: Utils.formatBytes, and the private getCountryCode
 * through reflection. Every test begins from AdsTestEnv.start with Utils.retrofit cleared.
 */
package com.drasavik.allvideovpn.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.drasavik.allvideovpn.download_activity.Download_MainActivity;
import com.vpnvideo.allvideodownloader.withvpn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import app.ads.AdsTestEnv;
import app.common.util.Utils;
import j.a.d.c.i.b;
import j.a.d.c.i.c;
import j.a.g.g6;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ConnectVPNActivityTest {
    private ConnectVPNActivity activity;

    @Before
    public void setUp() throws Exception {
        AdsTestEnv.start();
        // Utils.retrofit is static, so a value set by an earlier test would otherwise carry into
        // this one.
        Utils.retrofit = null;
    }

    private ConnectVPNActivity launch() {
        // Kept in the field so text and waitForText read views from this instance.
        activity = Robolectric.buildActivity(ConnectVPNActivity.class).setup().get();
        // past the connect button's 2 s debounce
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String waitForText(int id, String expected) throws InterruptedException {
        // Returning expected ends the wait and returning null keeps polling, so a label that never
        // reaches the text fails with "timed out".
        return AdsTestEnv.waitFor(() -> text(id).equals(expected) ? expected : null);
    }

    @Test
    public void showsThePublicIpFromIpify() throws Exception {
        launch();
        // Passes once the label is only digits and dots, that is, an address from the stub server;
        // the empty string serves just as a non-null result.
        AdsTestEnv.waitFor(() -> text(R.id.txtSelectedCountry).matches("[0-9.]+") ? "" : null);
    }

    @Test
    public void showsTheDefaultTextWhenIpifyFails() throws Exception {
        // With the server down the IP lookup fails. It is restarted in finally so later tests in
        // the same JVM still have it.
        StubServer.stop();
        try {
            launch();
            waitForText(R.id.txtSelectedCountry, activity.getString(R.string.default_server_ip_text));
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void connectGoesConnectingThenConnectedThenDownloadScreenAndDisconnectGoesIdle() throws Exception {
        launch();
        activity.btnConnect.performClick();
        waitForText(R.id.txtConnectionInfo, activity.getString(R.string.state_connecting));
        // The connecting dialog is the fragment tagged "fragment_alert", and its window must fill
        // the width.
        DialogFragment connecting = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, connecting.getDialog().getWindow().getAttributes().width);
        waitForText(R.id.txtConnectionInfo, activity.getString(R.string.state_connected));
        // getCreatedFromResId shows which drawable resource the button image was loaded from.
        assertEquals(R.drawable.power, shadowOf(activity.btnConnect.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.iv_next.getVisibility());
        // The download screen opens only after the connection comes up, so this waits for it
        // instead of reading it straight away.
        assertEquals(Download_MainActivity.class.getName(),
                AdsTestEnv.waitFor(() -> shadowOf(activity).getNextStartedActivity()).getComponent().getClassName());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_alert"));

        // Totals of 3 KiB received and 5 KiB sent, formatted with base 1024, give "3.0 KiB" and
        // "5.0 KiB". The wait is on the upload label, and the download label is then expected to
        // be up to date as well.
        ShadowTrafficStats.setTotalRxBytes(3 * 1024);
        ShadowTrafficStats.setTotalTxBytes(5 * 1024);
        waitForText(R.id.txtTrafficUpload, activity.getString(R.string.traffic_stat_upload, "5.0 KiB"));
        assertEquals(activity.getString(R.string.traffic_stat_download, "3.0 KiB"), text(R.id.txtTrafficDownload));

        activity.btnConnect.performClick();
        waitForText(R.id.txtConnectionInfo, activity.getString(R.string.state_idle));
        assertEquals(R.drawable.off, shadowOf(activity.btnConnect.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, activity.iv_next.getVisibility());
        // After disconnect the counters go back to "0 B".
        assertEquals(activity.getString(R.string.traffic_stat_upload, "0 B"), text(R.id.txtTrafficUpload));
    }

    @Test
    public void offlineShowsTheNoConnectionDialogInsteadOfConnecting() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is saved so it can be restored halfway through.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network means offline, so launch puts up the "No_Connection_Dialog"
        // fragment.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("No_Connection_Dialog"));
        activity.btnConnect.performClick();
        // Two seconds after the click there is still no connecting dialog and the state stays
        // idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_alert"));
        assertEquals(activity.getString(R.string.state_idle), text(R.id.txtConnectionInfo));

        // back online, not logged in yet: connect logs in first
        shadowOf(cm).setActiveNetworkInfo(online);
        // Idling first lets the activity see the network is back before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.btnConnect.performClick();
        waitForText(R.id.txtConnectionInfo, activity.getString(R.string.state_connected));
    }

    @Test
    public void vpnListenersAreHeldOnlyWhileStarted() {
        // setup leaves the activity resumed. After pause and stop it must be absent from both
        // g6.c().states and g6.c().d, and start must put it back in each.
        ActivityController<ConnectVPNActivity> controller = Robolectric.buildActivity(ConnectVPNActivity.class).setup();
        controller.pause().stop();
        assertFalse(g6.c().states.contains(controller.get()));
        assertFalse(g6.c().d.contains(controller.get()));
        controller.start();
        assertTrue(g6.c().states.contains(controller.get()));
        assertTrue(g6.c().d.contains(controller.get()));
    }

    @Test
    public void nextArrowOpensTheDownloadScreen() {
        launch();
        activity.iv_next.performClick();
        assertEquals(Download_MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeClosingCancelKeepsExitFinishes() {
        launch();
        activity.onBackPressed();
        // The confirmation is read from the latest dialog; negativeBtn closes it and leaves the
        // activity running, while positiveBtn finishes the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Closing App", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.negativeBtn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void handleErrorShowsOneMessagePerErrorType() {
        launch();
        // Each row pairs an error with its exact toast. The k_2 rows differ only in their number
        // (181, 191 and 100 give three messages), and the PartnerApiException rows differ only in
        // their message string.
        Object[][] cases = {
                {new j.a.j.n.i_2("offline"), "Check internet connection"},
                {new j.a.j.n.q_2("revoked"), "User revoked vpn permissions"},
                {new j.a.j.n.o_2("cancelled"), "User canceled to grant vpn permissions"},
                {new j.a.j.t.k_2(181, "lost"), "Connection with vpn server was lost"},
                {new j.a.j.t.k_2(191, "exceeded"), "Client traffic exceeded"},
                {new j.a.j.t.k_2(100, "other"), "Error in VPN transport"},
                {new j.a.j.n.n_2("any"), "Error in VPN Service"},
                {new PartnerApiException("NOT_AUTHORIZED"), "User unauthorized"},
                {new PartnerApiException("TRAFFIC_EXCEED"), "Server unavailable"},
                {new PartnerApiException("OTHER"), "Other error. Check PartnerApiException constants"}};
        for (Object[] c : cases) {
            activity.handleError((Throwable) c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // Reset clears the latest toast. Without it, the last toast from the loop would still be
        // returned and the null check could not pass.
        ShadowToast.reset();
        activity.handleError(new IllegalStateException("not a VPN error"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formatBytesSwitchesUnitAtTheBase() {
        // With false the base is 1024: 1023 stays bytes, 1024 gives 1.0 KiB and 1536×1024 gives
        // 1.5 MiB. With true the base is 1000 and the units are SI: 999 B, and 1,000,000 gives 1.0
        // MB.
        assertEquals("1023 B", Utils.formatBytes(1023, false));
        assertEquals("1.0 KiB", Utils.formatBytes(1024, false));
        assertEquals("1.5 MiB", Utils.formatBytes(1536 * 1024, false));
        assertEquals("999 B", Utils.formatBytes(999, true));
        assertEquals("1.0 MB", Utils.formatBytes(1000 * 1000, true));
    }

    @Test
    public void countryCodePrefersTheServerThenItsFirstLocationElseEmpty() throws Exception {
        // The method is private, so it is reflected and made accessible; launch supplies an
        // instance.
        Method code = ConnectVPNActivity.class.getDeclaredMethod("getCountryCode", b.class);
        code.setAccessible(true);
        ConnectVPNActivity a = launch();
        c de = new c("10.0.0.1", "DE");
        // A non-empty first argument wins ("FR" over the list's "DE"). An empty one falls back to
        // the first list element's code, "DE" and not "IT". A null with a null code, an empty
        // list, or a null argument all give "".
        assertEquals("FR", code.invoke(a, new b("FR", Collections.singletonList(de))));
        assertEquals("DE", code.invoke(a, new b("", Arrays.asList(de, new c("10.0.0.2", "IT")))));
        assertEquals("", code.invoke(a, new b(null, Collections.singletonList(new c("10.0.0.1", null)))));
        assertEquals("", code.invoke(a, new b("", Collections.emptyList())));
        // The cast makes invoke receive one null argument rather than a null varargs array.
        assertEquals("", code.invoke(a, (Object) null));
    }
}
