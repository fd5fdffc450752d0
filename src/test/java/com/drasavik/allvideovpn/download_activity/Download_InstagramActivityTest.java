/*
 * Robolectric tests that drive the Instagram download screen through its views: submitting a
 * pasted or passed-in post link, logging in through the login screen's WebView cookies, logging
 * out after a confirmation, listing, playing and downloading stories, and opening the Instagram
 * app or the saved list. Every test creates the screen through launch, and tests that need a
 * session call logIn first so the values are already stored when the activity is created. Work
 * that finishes off the click is awaited with AdsTestEnv.waitFor, which keeps waiting while its
 * supplier returns null and hands back the first non-null value. Downloads are checked by reading
 * the requests queued in the shadow DownloadManager.
 */
package com.drasavik.allvideovpn.download_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.allvideovpn.download_util.SharePrefs;
import com.vpnvideo.allvideodownloader.withvpn.R;

import app.ads.AdsTestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Download_InstagramActivityTest {
    /**
     * Post link with a query string; the first test expects exactly this text in the input field,
     * so the extra reaches the field unchanged.
     */
    private static final String POST = "https://www.instagram.com/p/CCar01/?igshid=x1";
    /**
     * Common prefix of every media URL the tests expect in download requests and play intents.
     */
    private static final String CDN = "https://scontent.cdninstagram.com/v/";

    @Before
    public void setUp() throws Exception {
        // Runs before each test so every test starts from the state AdsTestEnv.start sets up.
        AdsTestEnv.start();
    }

    /**
     * Passes the copied link as the "CopyIntent" extra, or null for none. setup() creates, starts
     * and resumes the activity, so its views are ready when the test clicks them.
     */
    private static Download_InstagramActivity launch(String copied) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Download_InstagramActivity.class).putExtra("CopyIntent", copied);
        return Robolectric.buildActivity(Download_InstagramActivity.class, intent).setup().get();
    }

    /**
     * Same preferences the activity reads at creation and writes on login and logout, so tests can
     * seed them before launch and check them after an action.
     */
    private static SharePrefs prefs() {
        return SharePrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Stores the flag, session id and user id that the login test shows the login screen saving on
     * success. It must run before launch to count as already logged in.
     */
    private static void logIn() {
        prefs().putBoolean(SharePrefs.ISINSTALOGIN, true);
        prefs().putString(SharePrefs.SESSIONID, "sess9");
        prefs().putString(SharePrefs.USERID, "42");
    }

    /** Each enqueued download as "url /folder/name". */
    private static List<String> downloads() {
        ShadowDownloadManager dm = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        List<String> list = new ArrayList<>();
        // Requests are looked up by id and missing ids return null, so scanning 0 to 19 collects
        // every queued request in id order. This assumes a test queues fewer than twenty.
        for (long id = 0; id < 20; id++) {
            DownloadManager.Request request = dm.getRequest(id);
            if (request != null) {
                // Strips everything up to "/AllVideoDownloader" from the destination, so
                // ".../AllVideoDownloader/Instagram/car_video.mp4" becomes
                // "/Instagram/car_video.mp4" and the check does not depend on the storage root.
                list.add(shadowOf(request).getUri() + " " + shadowOf(request).getDestination().getPath().replaceFirst(".*/AllVideoDownloader", ""));
            }
        }
        return list;
    }

    @Test
    public void downloadsEveryItemOfThePostGivenByTheMainScreen() throws Exception {
        Download_InstagramActivity activity = launch(POST);
        // The link from the extra is placed into the input field at creation.
        assertEquals(POST, activity.urlInput.getText().toString());
        activity.findViewById(R.id.login_btn1).performClick();
        // The supplier yields non-null only once exactly two requests exist, so the wait ends when
        // both items of the post, a video and then a photo, are queued.
        AdsTestEnv.waitFor(() -> downloads().size() == 2 ? true : null);
        assertEquals(Arrays.asList(CDN + "t50/car_video.mp4 /Instagram/car_video.mp4",
                CDN + "t51/car_1080.jpg /Instagram/car_1080.jpg"), downloads());
        // The field is cleared once the downloads are queued.
        assertEquals("", activity.urlInput.getText().toString());
    }

    @Test
    public void pasteTakesOnlyInstagramLinksAndDownloadRejectsEmptyOrForeignOnes() {
        Download_InstagramActivity activity = launch(null);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A non-Instagram link is put on the clipboard first, so the paste button must leave the
        // field empty.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://example.com/p/x"));
        activity.findViewById(R.id.tv_paste).performClick();
        assertEquals("", activity.urlInput.getText().toString());
        activity.findViewById(R.id.login_btn1).performClick();
        // With an empty field, the download button only shows a toast.
        assertEquals("Enter URL", ShadowToast.getTextOfLatestToast());
        activity.urlInput.setText("https://example.com/p/x");
        activity.findViewById(R.id.login_btn1).performClick();
        // A typed link to another site is rejected with a different toast than an empty field.
        assertEquals("Enter valid URL", ShadowToast.getTextOfLatestToast());
        clipboard.setPrimaryClip(ClipData.newPlainText("link", POST));
        activity.findViewById(R.id.tv_paste).performClick();
        assertEquals(POST, activity.urlInput.getText().toString());
        // None of the clicks above queued a download, including the rejected ones.
        assertTrue(downloads().isEmpty());
    }

    @Test
    public void loginPageWithSessionCookiesLogsInAndStoriesShow() throws Exception {
        Download_InstagramActivity activity = launch(null);
        // Without a stored session, the switch is off, the login row is shown and the stories
        // section is hidden.
        assertFalse(activity.loginSwitch.isChecked());
        assertEquals(View.VISIBLE, activity.loginLayout.getVisibility());
        assertEquals(View.GONE, activity.storiesLayout.getVisibility());

        activity.findViewById(R.id.tv_login).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        // The login screen is started for a result with request code 100, which the logout test
        // also expects when logged out.
        assertEquals(100, sent.requestCode);
        // The login activity is built from the captured intent, so it receives exactly what the
        // Instagram screen sent.
        Download_LoginActivity login = Robolectric.buildActivity(Download_LoginActivity.class, sent.intent).setup().get();
        assertEquals(Download_LoginActivity.LOGIN_URL, shadowOf(login.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(login.webView).getWebViewClient();
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie("https://www.instagram.com", "csrftoken=tok1");
        // A finished page with only the csrftoken cookie neither closes the login screen nor
        // stores the login flag.
        client.onPageFinished(login.webView, Download_LoginActivity.LOGIN_URL);
        assertFalse(login.isFinishing());
        assertFalse(prefs().getBoolean(SharePrefs.ISINSTALOGIN));

        cookies.setCookie("https://www.instagram.com", "sessionid=sess9");
        cookies.setCookie("https://www.instagram.com", "ds_user_id=42");
        // After the sessionid and ds_user_id cookies are added, the next finished page completes
        // the login.
        client.onPageFinished(login.webView, "https://www.instagram.com/");
        assertTrue(login.isFinishing());
        assertEquals(Download_LoginActivity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(prefs().getBoolean(SharePrefs.ISINSTALOGIN));
        // The CSRF token comes from the cookie set before the first page finished, so cookies from
        // earlier pages are still read.
        assertEquals(Arrays.asList("sess9", "42", "tok1"), Arrays.asList(prefs().getString(SharePrefs.SESSIONID),
                prefs().getString(SharePrefs.USERID), prefs().getString(SharePrefs.CSRF)));

        // Delivers the login result back to the Instagram screen, as the system would after the
        // login screen finishes.
        shadowOf(activity).receiveResult(sent.intent, Download_LoginActivity.RESULT_OK, null);
        assertTrue(activity.loginSwitch.isChecked());
        assertEquals(View.GONE, activity.loginLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.storiesLayout.getVisibility());
        // Stories load off the click, so the test waits until the adapter exists before counting
        // two items.
        AdsTestEnv.waitFor(() -> activity.storyAdapter);
        assertEquals(2, activity.storyAdapter.getItemCount());
    }

    @Test
    public void logoutAsksCancelKeepsTheSessionYesClearsIt() {
        logIn();
        Download_InstagramActivity activity = launch(null);
        View row = activity.findViewById(R.id.RLLoginInstagram);
        // While logged in, clicking the login row asks for confirmation instead of opening the
        // login screen.
        row.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs any work the dialog button posted to the main looper before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean(SharePrefs.ISINSTALOGIN));
        assertTrue(activity.loginSwitch.isChecked());

        row.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().getBoolean(SharePrefs.ISINSTALOGIN));
        // Both values are joined, so the check passes only when the session id and user id are
        // both empty after logout.
        assertEquals("", prefs().getString(SharePrefs.SESSIONID) + prefs().getString(SharePrefs.USERID));
        assertFalse(activity.loginSwitch.isChecked());
        assertEquals(View.GONE, activity.storiesLayout.getVisibility());
        // Logging out also resets the stories label text.
        assertEquals("View Stories", activity.storiesText.getText().toString());

        // logged out, the same row opens the login
        row.performClick();
        // With the session cleared, the same row starts the login screen for request code 100.
        assertEquals(100, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void storyVideoPlaysAndBothKindsDownload() throws Exception {
        logIn();
        Download_InstagramActivity activity = launch(null);
        AdsTestEnv.waitFor(() -> activity.storyAdapter);
        RecyclerView list = activity.storiesView;
        // Measuring and laying out the list makes it create view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View video = list.findViewHolderForAdapterPosition(0).itemView;
        View image = list.findViewHolderForAdapterPosition(1).itemView;
        // Only the video story at position 0 shows a play control.
        assertEquals(View.GONE, image.findViewById(R.id.tv_play).getVisibility());

        video.findViewById(R.id.tv_play).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.drasavik.allvideovpn.saved_video_activity.SaveVideoOpenActivity", play.getComponent().getClassName());
        // Play opens the player with the story's remote URL in "PathVideo", not a saved file.
        assertEquals(CDN + "story_clip_720.mp4", play.getStringExtra("PathVideo"));

        video.findViewById(R.id.tv_download).performClick();
        image.findViewById(R.id.tv_download).performClick();
        // Saved story names differ from the URL names, and the photo is saved with a .png
        // extension although its URL ends in .jpg.
        assertEquals(Arrays.asList(CDN + "story_clip_720.mp4 /Instagram/story_3101_1001.mp4",
                CDN + "story_photo_1080.jpg /Instagram/story_3102_1001.png"), downloads());
    }

    @Test
    public void openInstagramAsksFirst() throws Exception {
        Download_InstagramActivity activity = launch(null);
        activity.findViewById(R.id.LLOpenInstagram).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Open Instagram", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // Cancelling the confirmation starts nothing.
        dialog.findViewById(R.id.negativeBtn).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.Main");
        // The Instagram package gets a launcher activity so its launch intent resolves; the
        // positive button then starts that component.
        packages.addActivityIfNotPresent(instagram);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(instagram, launcher);
        activity.findViewById(R.id.LLOpenInstagram).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        assertEquals(instagram, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void savedListOpensAndBackLeaves() {
        Download_InstagramActivity activity = launch(null);
        activity.findViewById(R.id.download).performClick();
        // The download button opens the saved Instagram list, and the back button finishes the
        // screen.
        assertEquals("com.drasavik.allvideovpn.saved_video_activity.InstaSavedVideoActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.imBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
