/*
 * Uses Download_MainActivity through its views against the stub server. Each test resets the ad
 * state, installs a ListModel config with activityCount 1, builds the resumed activity and watches
 * the shadow DownloadManager. Link submission is checked for every source in SOURCES, down to the
 * request's media URL and saved file name. The other tests cover the toasts for bad or offline
 * input, clipboard paste with its copy notification, how RestClient passes on errors, the shortcut
 * buttons with the storage permission flow and back navigation, and the privacy link.
 */
package com.drasavik.allvideovpn.download_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.drasavik.allvideovpn.api.ConnectVPNActivity;
import com.drasavik.allvideovpn.api.ListModel;
import com.drasavik.allvideovpn.download_api.RestClient;
import com.vpnvideo.allvideodownloader.withvpn.R;

import java.io.IOException;

import app.ads.AdsTestEnv;
import app.ads.AdsUtility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** The download screen run as a user runs it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadMainActivityTest {
    /**
     * The controller is kept so a test can drive the lifecycle itself, as the paste test does when
     * it destroys the screen.
     */
    private ActivityController<Download_MainActivity> controller;
    private Download_MainActivity activity;
    /**
     * The shadow records each enqueued request; the tests read them back by ids 0, 1, 2 in the
     * order they were submitted.
     */
    private ShadowDownloadManager downloads;

    @Before
    public void setUp() throws Exception {
        AdsTestEnv.start();
        // the ad config the splash screen fetched: no ad ids, every screen change direct
        AdsUtility.config = new ListModel();
        AdsUtility.config.activityCount = 1;
        controller = Robolectric.buildActivity(Download_MainActivity.class).setup();
        activity = controller.get();
        downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /**
     * Fills the link field and clicks the submit button. Results arrive later, so callers wait for
     * them.
     */
    private void submit(String link) {
        ((EditText) activity.findViewById(R.id.et_text)).setText(link);
        activity.findViewById(R.id.login_btn1).performClick();
    }

    /**
     * Passes as soon as the latest toast equals the expected text, so an identical toast left from
     * an earlier call would also pass; consecutive calls therefore use different texts.
     */
    private void assertToastAfter(String link, String toast) throws InterruptedException {
        submit(link);
        AdsTestEnv.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()) ? toast : null);
    }

    /** Each row: a link, then the media URL and file name (a pattern) of each download it starts. */
    private static final String[][] SOURCES = {
            {"https://www.instagram.com/p/CVid01/", "https://scontent.cdninstagram.com/v/t50/insta_video_1.mp4?oe=1", "insta_video_1\\.mp4"},
            {"https://www.instagram.com/p/CImg01/", "https://scontent.cdninstagram.com/v/t51/img_1080.jpg?oe=1", "img_1080\\.jpg"},
            {"https://www.instagram.com/p/CCar01/", "https://scontent.cdninstagram.com/v/t50/car_video.mp4", "car_video\\.mp4",
                    "https://scontent.cdninstagram.com/v/t51/car_1080.jpg", "car_1080\\.jpg"},
            {"https://twitter.com/nasa/status/1400000000000000001?s=20", "https://pbs.twimg.com/media/tweet_photo.jpg", "tweet_photo\\.jpg"},
            {"https://twitter.com/nasa/status/1400000000000000002", "https://video.twimg.com/vid/1280x720/high.mp4", "high\\.mp4"},
            {"https://www.tiktok.com/@user/video/7001234567", "https://v16.tiktokcdn.com/video/tt_7001234567.mp4", "tiktok_\\d+\\.mp4"},
            {"https://mojapp.in/@user/video/5551234", "https://cdn.sharechat.com/moj/moj_5551234.mp4", "moj_\\d+\\.mp4"},
            {"https://www.mxtakatak.com/video/6661234", "https://cdn.mxtakatak.com/video/mx_6661234.mp4", "MX_\\d+\\.mp4"},
            {"https://www.snackvideo.com/@snacker/video/5200000001", "https://txmov.snackvideo.com/snack_Sk8Vd2Qa.mp4", "snackvideo_\\d+\\.mp4"},
            {"https://sck.io/p/Sk8Vd2Qb", "https://txmov.snackvideo.com/snack_Sk8Vd2Qb.mp4", "snackvideo_\\d+\\.mp4"},
            {"https://www.facebook.com/user/videos/3001/", "https://video.xx.fbcdn.net/v/t42/fb_clip_3001.mp4?efg=1", "fb_clip_3001\\.mp4"},
            {"https://sharechat.com/video/Xy12", "https://cdn.sharechat.com/video/sc_Xy12.mp4", "sharechat_\\d+\\.mp4"},
            {"https://www.roposo.com/story/rp-77", "https://cdn.roposo.com/video/rp-77.mp4", "roposo_\\d+\\.mp4"},
            {"https://chingari.io/share/post?id=cg55", "https://media.chingari.io/post/cg55.mp4", "chingari_\\d+\\.mp4"},
            {"https://share.myjosh.in/video/jx-88", "https://cdn.myjosh.in/video/jx-88.mp4", "josh_\\d+\\.mp4"},
            {"https://www.mitron.tv/share?id=mt99", "https://cdn.mitron.tv/video/mt99.mp4", "mitron_\\d+\\.mp4"},
            {"https://likee.video/@liker/video/lk-123", "https://video.like.video/asia_live/lk_123.mp4", "likee_\\d+\\.mp4"},
    };

    @Test
    public void downloadByLinkReachesDownloadManagerForEverySource() throws InterruptedException {
        // count is the id the next request should get. Requests pile up across all rows, so it is
        // never reset.
        int count = 0;
        for (String[] row : SOURCES) {
            submit(row[0]);
            // From index 1, entries come in pairs: URL at i, file-name pattern at i+1. The
            // five-entry row starts two downloads, a video and then an image.
            for (int i = 1; i < row.length; i += 2) {
                int id = count++;
                // Waits until the request with this id exists and fails after 10 s of looper time.
                DownloadManager.Request request = AdsTestEnv.waitFor(() -> downloads.getRequest(id));
                // The link is the assertion message, so a failure names the source.
                assertEquals(row[0], row[i], shadowOf(request).getUri().toString());
                String destination = shadowOf(request).getDestination().getPath();
                // Files must land under Download/AllVideoDownloader/Other/, with one or more
                // slashes after Download; patterns using \\d+ accept any digits where the name
                // holds a number.
                assertTrue(row[0] + " -> " + destination, destination.matches(".*/Download/+AllVideoDownloader/Other/" + row[i + 1]));
            }
        }
        // 17 rows, one of them with two downloads, give 18 requests; an equal total shows nothing
        // extra was enqueued.
        assertEquals(count, downloads.getRequestCount());
    }

    @Test
    public void toastsForEmptyInvalidNoMediaAndOffline() throws InterruptedException {
        // The validation and no-media cases run while online. The network is switched off only for
        // the last two, whose expected messages differ in capitalisation.
        assertToastAfter("", "Enter URL");
        assertToastAfter("not a link", "Enter valid URL");
        assertToastAfter("https://twitter.com/nasa/status/1400000000000000003", "No media on this tweet");
        assertToastAfter("https://sck.io/p/NoMedia1", "No media on this SnackVideo link");
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertToastAfter("https://www.instagram.com/p/CVid01/", "No internet connection");
        assertToastAfter("https://www.tiktok.com/@chef.lina/video/7390011223344556677", "No Internet Connection");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Any progress dialog shown must have closed; null is accepted when no dialog was ever
        // shown.
        assertTrue("no progress dialog left up", dialog == null || !dialog.isShowing());
        // None of the six submissions may reach DownloadManager.
        assertEquals(0, downloads.getRequestCount());
    }

    @Test
    public void pasteTakesOnlyKnownLinksAndCopyingOneNotifies() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        EditText field = activity.findViewById(R.id.et_text);
        // Plain words are not a link: the field stays empty and nothing is posted.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "just some words"));
        activity.findViewById(R.id.tv_paste).performClick();
        assertEquals("", field.getText().toString());
        assertEquals(0, shadowOf(notifications).size());

        clipboard.setPrimaryClip(ClipData.newPlainText("text", "https://www.roposo.com/story/rp-77"));
        activity.findViewById(R.id.tv_paste).performClick();
        assertEquals("https://www.roposo.com/story/rp-77", field.getText().toString());
        // The copied link is posted as notification id 1, with its title and the link as text.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("Copied text", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("https://www.roposo.com/story/rp-77", notification.extras.getString(Notification.EXTRA_TEXT));

        // a closed screen is told of no more copies
        controller.pause().stop().destroy();
        // Clearing the earlier notification means a size of 0 shows that the new copy posted
        // nothing.
        notifications.cancelAll();
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "https://www.roposo.com/story/rp-78"));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void aFailedRequestReachesTheCallerAsItsIoError() {
        try {
            // The .invalid host cannot resolve, so the call fails; blockingFirst rethrows the
            // checked IOException wrapped in a RuntimeException.
            RestClient.getInstance(activity).getService().callResult("https://unknown-host.invalid/p/1/", "", "").blockingFirst();
            // fail throws AssertionError, which is not a RuntimeException, so the catch below does
            // not swallow it.
            fail();
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e), e.getCause() instanceof IOException);
        }
    }

    private void assertOpens(Class<?> screen) throws InterruptedException {
        // the permission dialog's intent names no component: passed over
        Intent started = AdsTestEnv.waitFor(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component are skipped; the first one that names a component is
            // returned.
            return next != null && next.getComponent() != null ? next : null;
        });
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void shortcutsAskForStorageThenOpenTheirScreensAndBackGoesToVpn() throws InterruptedException {
        activity.findViewById(R.id.rvInsta).performClick();
        // Without the permission, the first shortcut click asks for storage with request code 101
        // and starts no screen yet.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        // 0 is PackageManager.PERMISSION_GRANTED, so this reports a grant and the shortcut's
        // screen opens.
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertOpens(Download_InstagramActivity.class);

        // With both permissions granted, the later shortcuts open their screens straight away
        // without asking.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.rvWhatsApp).performClick();
        assertOpens(Download_WhatsappActivity.class);
        activity.findViewById(R.id.rvFB).performClick();
        assertOpens(Download_FacebookActivity.class);
        activity.findViewById(R.id.rvGallery).performClick();
        assertOpens(Download_GalleryActivity.class);

        // Back starts ConnectVPNActivity and finishes this screen.
        activity.onBackPressed();
        assertOpens(ConnectVPNActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyOpensTheConfiguredPageOrTheDefault() {
        activity.findViewById(R.id.iv_privacy).performClick();
        // With no privacyPolicyUrl in the config the default page opens. Setting the field on the
        // shared config changes where the next click goes, without rebuilding the screen.
        assertEquals("https://legal.example/?m=1", shadowOf(activity).getNextStartedActivity().getDataString());
        AdsUtility.config.privacyPolicyUrl = "https://policy.example/app";
        activity.findViewById(R.id.iv_privacy).performClick();
        assertEquals("https://policy.example/app", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
