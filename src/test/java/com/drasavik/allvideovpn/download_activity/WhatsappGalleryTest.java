/*
 * Robolectric tests for the WhatsApp status screen, the three saved-file lists, the video player,
 * the gallery and the full-screen pager. freshState moves external storage to the public directory
 * and points the three Utils saved folders into its Downloads folder, then clears FileProvider's
 * static cache so share URIs are built for this test's paths. Test files come from file, whose
 * content is its name and whose modified time sets list order. Pull-to-refresh is triggered by
 * calling the layout's listener, and rows are clicked after laying the list out. Started screens
 * and share intents are read in order from the application's queue of started activities.
 */
package com.drasavik.allvideovpn.download_activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drasavik.allvideovpn.download_model.WhatsappStatusModel;
import com.drasavik.allvideovpn.download_util.Utils;
import com.drasavik.allvideovpn.saved_video_activity.*;
import com.vpnvideo.allvideodownloader.withvpn.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import app.ads.AdsTestEnv;
import app.gallery.ui.*;

/** WhatsApp statuses, saved lists, video player, gallery, full view. */
@RunWith(RobolectricTestRunner.class)
public class WhatsappGalleryTest {
    /**
     * FileProvider authority the app shares files under; assertShared builds the expected URI with
     * it.
     */
    static final String PROVIDER = "com.drasavik.allvideo.vpn.provider";

    /** Fresh ad state and storage per test, public folders inside external storage (the FileProvider root) as on a device. */
    @Before
    public void freshState() throws Exception {
        AdsTestEnv.start();
        // Status folders and saved folders then both lie under the same storage root that
        // FileProvider serves.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // These static folder fields are reset before any activity reads them, so each test lists
        // and saves into its own Downloads folder.
        Utils.RootDirectoryWhatsappShow = new File(downloads, Utils.RootDirectoryWhatsapp);
        Utils.RootDirectoryInstaShow = new File(downloads, Utils.RootDirectoryInsta);
        Utils.RootDirectoryFacebookShow = new File(downloads, Utils.RootDirectoryFacebook);
        Utils.createFileFolder();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    static File file(File dir, String name, long time) throws Exception {
        // Creates missing parent folders, so status folders such as "WhatsApp/Media/.Statuses"
        // need no setup.
        dir.mkdirs();
        File file = new File(dir, name);
        // Writing the name as content lets a test check that a saved copy came from the right
        // source file.
        Files.write(file.toPath(), name.getBytes());
        // Lists sort by this time, e.g. a file at 3000 is listed before one at 1000.
        file.setLastModified(time);
        return file;
    }

    /** What a swipe does. */
    static void refresh(SwipeRefreshLayout layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    static void click(RecyclerView list, int position, int id) {
        // A fixed 1000 by 1000 layout makes the list create view holders; without it the lookup
        // returns null.
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    static Intent next() {
        // Consumes the oldest started intent, or returns null when none is left, so each call
        // checks the next start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent assertStarted(Class<?> screen) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void assertShared(String pkg, File file) {
        Intent sent = next();
        // When a chooser was started, the share intent is its EXTRA_INTENT; otherwise the sent
        // intent is the share itself.
        Intent share = Intent.ACTION_CHOOSER.equals(sent.getAction()) ? sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
        // A null package means the share was not aimed at a specific app.
        assertEquals(pkg, share.getPackage());
        assertEquals(FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), PROVIDER, file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The receiving app can read the file only with the read-URI grant flag set.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    static List<String> names(List<WhatsappStatusModel> items) {
        List<String> names = new ArrayList<>();
        for (WhatsappStatusModel item : items) names.add(item.getFilename());
        return names;
    }

    @Test
    public void statusTabsListNewestFirstRefreshSaveAndPlay() throws Exception {
        File sdcard = Environment.getExternalStorageDirectory();
        File wa = new File(sdcard, "WhatsApp/Media/.Statuses"), business = new File(sdcard, "WhatsApp Business/Media/.Statuses");
        file(wa, "old.jpg", 1000);
        file(wa, "new.png", 3000);
        file(wa, "clip.mp4", 2000);
        file(business, "b.jpg", 5000);
        file(business, "b.mp4", 4000);
        Download_WhatsappActivity activity = Robolectric.setupActivity(Download_WhatsappActivity.class);
        WhatsappImageStatusFragment images = null;
        WhatsappVideoStatusFragment videos = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WhatsappImageStatusFragment) images = (WhatsappImageStatusFragment) f;
            if (f instanceof WhatsappVideoStatusFragment) videos = (WhatsappVideoStatusFragment) f;
        }
        // Images are listed newest first within each folder, WhatsApp before WhatsApp Business:
        // b.jpg at 5000 still comes after old.jpg at 1000.
        assertEquals(List.of("new.png", "old.jpg", "b.jpg"), names(images.statusItems));
        // Videos follow the same rule: clip.mp4 at 2000 precedes b.mp4 at 4000.
        assertEquals(List.of("clip.mp4", "b.mp4"), names(videos.statusItems));

        file(wa, "newest.jpg", 9000);
        refresh(images.swipeRefresh);
        // A refresh picks up newest.jpg at 9000 and lists it first.
        assertEquals(List.of("newest.jpg", "new.png", "old.jpg", "b.jpg"), names(images.statusItems));
        // The refresh indicator is cleared once the list is reloaded.
        assertFalse(images.swipeRefresh.isRefreshing());

        click(images.recyclerView, 1, R.id.tv_download);
        // Saving the second row (new.png) copies it into the saved WhatsApp folder; the content
        // check confirms which file was copied.
        assertEquals("new.png", new String(Files.readAllBytes(new File(Utils.RootDirectoryWhatsappShow, "new.png").toPath())));
        click(videos.recyclerView, 0, R.id.iv_play);
        // Playing a status passes its original path, not a saved copy.
        assertEquals(new File(wa, "clip.mp4").getPath(), assertStarted(SaveVideoOpenActivity.class).getStringExtra("PathVideo"));
    }

    @Test
    public void openWhatsappAsksFirstAndDownloadOpensSavedStatuses() throws Exception {
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(whatsapp);
        // The WhatsApp launcher is registered before setup so its launch intent resolves when the
        // dialog is confirmed.
        packages.addIntentFilterForActivity(whatsapp, launcher);
        Download_WhatsappActivity activity = Robolectric.setupActivity(Download_WhatsappActivity.class);

        activity.findViewById(R.id.LLOpenWhatsapp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) dialog.findViewById(R.id.icon)).getDrawable());
        // Showing the dialog starts nothing by itself.
        assertNull(next());
        dialog.findViewById(R.id.positiveBtn).performClick();
        assertEquals(whatsapp, next().getComponent());
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.download).performClick();
        // next returns null until the saved list starts, so waitFor retries it and then returns
        // the intent.
        assertEquals(WASavedImageVideoActivity.class.getName(), AdsTestEnv.waitFor(WhatsappGalleryTest::next).getComponent().getClassName());
    }

    @Test
    public void savedListsShowTheirFolderRefreshAndOpenTheFullView() throws Exception {
        Map<Class<? extends Activity>, File> lists = Map.of(WASavedImageVideoActivity.class, Utils.RootDirectoryWhatsappShow,
                InstaSavedVideoActivity.class, Utils.RootDirectoryInstaShow, FcebookSavedVideoActivity.class, Utils.RootDirectoryFacebookShow);
        // Each saved-list screen is checked against the folder it should show; assertStarted
        // consumes its intent, so no start carries into the next round.
        for (Map.Entry<Class<? extends Activity>, File> list : lists.entrySet()) {
            Activity activity = Robolectric.setupActivity(list.getKey());
            View empty = activity.findViewById(R.id.tv_NoResult);
            // A new screen with an empty folder shows the no-result text.
            assertEquals(View.VISIBLE, empty.getVisibility());
            File saved = file(list.getValue(), "saved.mp4", 1000);
            refresh(activity.findViewById(R.id.swiperefresh));
            assertEquals(View.GONE, empty.getVisibility());
            click(activity.findViewById(R.id.rv_fileList), 0, R.id.rl_main);
            Intent open = assertStarted(Download_FullViewActivity.class);
            // The full view receives the folder's files as a list and the clicked index.
            assertEquals(List.of(saved), open.getSerializableExtra("ImageDataFile"));
            assertEquals(0, open.getIntExtra("Position", -1));
        }
    }

    @Test
    public void playerPlaysTogglesSharesAndGoesHome() throws Exception {
        File video = file(Environment.getExternalStorageDirectory(), "v.mp4", 1000);
        SaveVideoOpenActivity activity = Robolectric.buildActivity(SaveVideoOpenActivity.class,
                new Intent().putExtra("PathVideo", video.getPath())).setup().get();
        VideoView videoView = activity.videoView;
        // The player takes the path from "PathVideo" and starts playing at once, with the status
        // overlay hidden.
        assertEquals(video.getPath(), shadowOf(videoView).getVideoURIString());
        assertTrue(videoView.isPlaying());
        assertEquals(View.GONE, activity.playingStatusLayout.getVisibility());

        // A touch pauses playback and shows the overlay with the play icon.
        videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(videoView.isPlaying());
        assertEquals(View.VISIBLE, activity.playingStatusLayout.getVisibility());
        assertEquals(R.drawable.ic_play_new, shadowOf(activity.playPauseButton.getDrawable()).getCreatedFromResId());
        videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(videoView.isPlaying());
        // After resuming, the overlay hides again within two seconds of main-looper time.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.playingStatusLayout.getVisibility());
        // Reaching the end of the video shows the overlay again.
        shadowOf(videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, activity.playingStatusLayout.getVisibility());

        activity.whatsappButton.performClick();
        assertShared("com.whatsapp", video);
        activity.facebookButton.performClick();
        assertShared("com.facebook.katana", video);
        activity.instaButton.performClick();
        assertShared("com.instagram.android", video);
        activity.findViewById(R.id.more).performClick();
        // The More button shares the same file without choosing an app.
        assertShared(null, video);
        activity.findViewById(R.id.home).performClick();
        assertStarted(Download_MainActivity.class);
        // Home starts the main screen and finishes the player.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void galleryListsSavedFilesRefreshesOpensAndGoesBack() throws Exception {
        Download_GalleryActivity activity = Robolectric.setupActivity(Download_GalleryActivity.class);
        SavedFilesFragment fragment = (SavedFilesFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // With no saved files the gallery shows its empty view.
        assertEquals(View.VISIBLE, fragment.noResultView.getVisibility());
        file(Utils.RootDirectoryWhatsappShow, "a.jpg", 1000);
        File b = file(Utils.RootDirectoryWhatsappShow, "b.mp4", 2000);
        refresh(fragment.swipeRefresh);
        assertEquals(View.GONE, fragment.noResultView.getVisibility());
        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());

        // The index is looked up in the fragment's own list instead of being assumed, so the check
        // holds whatever order the files are listed in.
        int position = fragment.files.indexOf(b);
        click(fragment.recyclerView, position, R.id.iv_play);
        Intent open = assertStarted(Download_FullViewActivity.class);
        // The full view receives the whole list and the tapped index.
        assertEquals(fragment.files, open.getSerializableExtra("ImageDataFile"));
        assertEquals(position, open.getIntExtra("Position", -1));
        activity.findViewById(R.id.imBack).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Test stand-in for the system's MediaStore provider: knows every existing file, answers a delete request. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * args[0] is taken as a file path; an existing file yields one row with id 7, a missing
         * one an empty cursor.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (new File(args[0]).exists()) cursor.addRow(new Object[]{7});
            return cursor;
        }
        @Override public Bundle call(String method, String arg, Bundle extras) {
            // Every call gets a bundle holding an immutable PendingIntent under "result" whose
            // action is the method name; the full-view test sees it come back as an intent sender
            // request.
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void fullViewPagesPlaysSharesDeletesAfterAskingAndGoesHome() throws Exception {
        // The provider is registered under MediaStore's authority, so MediaStore lookups and
        // requests from the app reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        File dir = Utils.RootDirectoryWhatsappShow;
        ArrayList<File> files = new ArrayList<>(List.of(file(dir, "a.jpg", 1), file(dir, "b.mp4", 2), file(dir, "c.jpg", 3)));
        Download_FullViewActivity activity = Robolectric.buildActivity(Download_FullViewActivity.class,
                new Intent().putExtra("ImageDataFile", files).putExtra("Position", 1)).setup().get();
        // The pager opens at the index given in "Position".
        assertEquals(1, activity.viewPager.getCurrentItem());
        // Neighbouring pages are created too, so every page is scanned and only those showing a
        // play button are clicked.
        for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
            View play = activity.viewPager.getChildAt(i).findViewById(R.id.im_vpPlay);
            if (play.getVisibility() == View.VISIBLE) play.performClick();
        }
        assertEquals(files.get(1).getPath(), assertStarted(SaveVideoOpenActivity.class).getStringExtra("PathVideo"));
        // No second player was started, so only the page of b.mp4 showed a play button.
        assertNull(next());
        activity.findViewById(R.id.imShare).performClick();
        assertShared(null, files.get(1));

        activity.viewPager.setCurrentItem(2);
        // Paging updates currentPosition, which decides the file the share and delete buttons act
        // on.
        assertEquals(2, activity.currentPosition);
        File c = files.get(2);
        activity.findViewById(R.id.imWhatsappShare).performClick();
        assertShared("com.whatsapp", c);
        activity.findViewById(R.id.imFacebookShare).performClick();
        assertShared("com.facebook.katana", c);
        activity.findViewById(R.id.imInstaShare).performClick();
        assertShared("com.instagram.android", c);

        activity.findViewById(R.id.imDelete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ask.isShowing());
        // Cancelling dismisses the dialog without issuing any system request.
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        activity.findViewById(R.id.imDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming issues an intent sender request with DELETE_REQUEST_CODE instead of deleting
        // the file directly.
        assertEquals(Download_FullViewActivity.DELETE_REQUEST_CODE, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertTrue(c.delete()); // the system asks the user, deletes the file and answers
        // Once the result comes back as RESULT_OK, the pager drops c.jpg: two pages remain and
        // files holds a.jpg and b.mp4.
        shadowOf(activity).callOnActivityResult(Download_FullViewActivity.DELETE_REQUEST_CODE, Activity.RESULT_OK, null);
        assertEquals(2, activity.adapter.getCount());
        assertEquals(files.subList(0, 2), activity.files);

        activity.findViewById(R.id.home).performClick();
        assertStarted(Download_MainActivity.class);
        // Home starts the main screen and finishes the full view.
        assertTrue(activity.isFinishing());

        // a name without a dot is paged as a picture
        Download_FullViewActivity plain = Robolectric.buildActivity(Download_FullViewActivity.class, new Intent()
                .putExtra("ImageDataFile", new ArrayList<>(List.of(file(dir, "d", 4)))).putExtra("Position", 0)).setup().get();
        // The single page shows no play button.
        assertEquals(View.GONE, plain.viewPager.getChildAt(0).findViewById(R.id.im_vpPlay).getVisibility());
    }
}
