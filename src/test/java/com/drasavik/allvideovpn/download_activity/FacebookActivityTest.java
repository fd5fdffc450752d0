/*
 * Robolectric tests for the Facebook download screen: downloading by link, rejecting empty or
 * foreign links, listing users with stories and one user's stories, playing and downloading them,
 * keeping the list on an error or empty answer, and opening the Facebook app or the saved list.
 * open creates the screen with an optional "CopyIntent" extra, and withStories chains the two
 * story steps so tests begin with both lists bound. Results that arrive after a click are awaited
 * through idleUntil, and downloads are read from the shadow DownloadManager's request count and
 * newest request.
 */
package com.drasavik.allvideovpn.download_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.allvideovpn.saved_video_activity.FcebookSavedVideoActivity;
import com.drasavik.allvideovpn.saved_video_activity.SaveVideoOpenActivity;
import com.vpnvideo.allvideodownloader.withvpn.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.ads.AdsTestEnv;
import app.download.listeners.FacebookStoryCallback;

@RunWith(RobolectricTestRunner.class)
public class FacebookActivityTest {

    @Before
    public void setUp() throws Exception {
        AdsTestEnv.start();
    }

    /**
     * AdsTestEnv.waitFor keeps waiting while its supplier returns null, so false becomes null and
     * true becomes Boolean.TRUE.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        AdsTestEnv.waitFor(() -> done.getAsBoolean() ? Boolean.TRUE : null);
    }

    private static Download_FacebookActivity open(String copied) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Download_FacebookActivity.class).putExtra("CopyIntent", copied);
        return Robolectric.buildActivity(Download_FacebookActivity.class, intent).setup().get();
    }

    private static ShadowDownloadManager downloads(Context context) {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static String lastDownload(Context context) {
        ShadowDownloadManager dm = downloads(context);
        // Looks up the request whose id is the count minus one; with two requests queued that is
        // id 1, the later one.
        DownloadManager.Request request = dm.getRequest(dm.getRequestCount() - 1);
        return shadowOf(request).getUri() + " -> " + shadowOf(request).getDestination().getPath();
    }

    private static View row(RecyclerView list, int position, int id) {
        // Callers wait first; for a position that is not laid out the view holder is null and the
        // lookup throws.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Users listed, then user 0 tapped: their stories are listed. */
    private static Download_FacebookActivity withStories() throws InterruptedException {
        Download_FacebookActivity a = open(null);
        a.findViewById(R.id.tv_viewStories).performClick();
        // Waiting for a view holder at position 1 guarantees at least two users are listed and
        // bound before user 0 is tapped.
        idleUntil(() -> a.userRecyclerView.findViewHolderForAdapterPosition(1) != null);
        row(a.userRecyclerView, 0, R.id.RLStoryLayout).performClick();
        // The same wait on the story list ensures both stories are bound before the test uses
        // them.
        idleUntil(() -> a.recyclerView.findViewHolderForAdapterPosition(1) != null);
        return a;
    }

    @Test
    public void downloadsAFacebookVideoByLink() throws InterruptedException {
        Download_FacebookActivity a = open("https://www.facebook.com/100064/videos/778899/");
        a.findViewById(R.id.login_btn1).performClick();
        idleUntil(() -> downloads(a).getRequestCount() == 1);
        // The saved file is named after the video id 778899 and goes into the Facebook folder. The
        // actual value is the assertion message, so a failure shows what was queued.
        assertTrue(lastDownload(a), lastDownload(a).matches("https://video\\.xx\\.fbcdn\\.net/v/t42\\.1790-2/fbvideo_778899\\.mp4\\?_nc_cat=1 -> .*/AllVideoDownloader/Facebook/fbvideo_778899\\.mp4"));
        // The field is cleared once the download is queued.
        assertEquals("", a.urlInput.getText().toString());
    }

    @Test
    public void emptyOrInvalidLinkOnlyToasts() {
        Download_FacebookActivity a = open(null);
        a.findViewById(R.id.login_btn1).performClick();
        // Messages are compared with the app's string resources rather than fixed text.
        assertEquals(a.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        a.urlInput.setText("https://www.example.com/video/1");
        a.findViewById(R.id.login_btn1).performClick();
        assertEquals(a.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        // Neither rejected click queued a download.
        assertEquals(0, downloads(a).getRequestCount());
    }

    @Test
    public void listsTheUsersWithStories() throws InterruptedException {
        Download_FacebookActivity a = open(null);
        a.findViewById(R.id.tv_viewStories).performClick();
        // The progress bar is shown as soon as loading starts and hidden once the users are
        // listed.
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        idleUntil(() -> a.userRecyclerView.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertEquals("Asha Rao", ((TextView) row(a.userRecyclerView, 0, R.id.real_name)).getText().toString());
        assertEquals("Ben Ode", ((TextView) row(a.userRecyclerView, 1, R.id.real_name)).getText().toString());
    }

    @Test
    public void listsPlaysAndDownloadsAUsersStories() throws InterruptedException {
        Download_FacebookActivity a = withStories();
        assertEquals(2, a.storyAdapter.getItemCount());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        // Only the video story at position 0 shows a play control.
        assertEquals(View.VISIBLE, row(a.recyclerView, 0, R.id.iv_play).getVisibility());
        assertEquals(View.GONE, row(a.recyclerView, 1, R.id.iv_play).getVisibility());

        row(a.recyclerView, 0, R.id.iv_play).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveVideoOpenActivity.class.getName(), play.getComponent().getClassName());
        // Play opens the player with the story's remote HD URL.
        assertEquals("https://video.xx.fbcdn.net/v/s1_hd.mp4", play.getStringExtra("PathVideo"));

        row(a.recyclerView, 0, R.id.tv_download).performClick();
        // Story files are named fbstory_ followed by digits; the pattern accepts any number there.
        assertTrue(lastDownload(a).matches("https://video\\.xx\\.fbcdn\\.net/v/s1_hd\\.mp4 -> .*/AllVideoDownloader/Facebook/fbstory_\\d+\\.mp4"));
        row(a.recyclerView, 1, R.id.tv_download).performClick();
        // The photo story is saved with a .png extension although its URL ends in .jpg.
        assertTrue(lastDownload(a).matches("https://scontent\\.xx\\.fbcdn\\.net/v/s2\\.jpg -> .*/AllVideoDownloader/Facebook/fbstory_\\d+\\.png"));
    }

    @Test
    public void anErrorOrEmptyAnswerHidesTheProgressAndKeepsTheList() throws Exception {
        Download_FacebookActivity a = withStories();
        RecyclerView.Adapter shown = a.recyclerView.getAdapter();
        // Tapping the second user starts a load whose answer does not produce a list, yet the
        // progress bar is hidden again.
        row(a.userRecyclerView, 1, R.id.RLStoryLayout).performClick();
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        idleUntil(() -> a.progressBar.getVisibility() == View.GONE);
        // The same adapter with its two items stays in place, so a failed load does not clear the
        // shown stories.
        assertSame(shown, a.recyclerView.getAdapter());
        assertEquals(2, shown.getItemCount());

        // a user with no current stories
        new FacebookStoryCallback(a).b(new JSONObject("{\"data\":{\"bucket\":{\"unified_stories\":{\"edges\":[]}}}}"));
        assertSame(shown, a.recyclerView.getAdapter());
    }

    @Test
    public void openFacebookAsksFirst() {
        Download_FacebookActivity a = open(null);
        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.katana.LoginActivity");
        // The Facebook package gets a launcher activity so its launch intent resolves when the
        // dialog is confirmed.
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(facebook);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(facebook, launcher);

        a.findViewById(R.id.LLOpenFacebook).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // peek leaves the queue untouched, proving nothing starts before the dialog is confirmed.
        assertNull(shadowOf(a).peekNextStartedActivity());
        dialog.findViewById(R.id.positiveBtn).performClick();
        assertEquals("com.facebook.katana", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
        // Confirming starts the app and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void opensTheSavedFacebookList() throws InterruptedException {
        Download_FacebookActivity a = open(null);
        a.findViewById(R.id.download).performClick();
        // The start is awaited rather than checked at once because it does not happen during the
        // click; peek keeps the intent for the next call.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(FcebookSavedVideoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFinishes() {
        Download_FacebookActivity a = open(null);
        a.findViewById(R.id.imBack).performClick();
        assertTrue(a.isFinishing());
    }
}
