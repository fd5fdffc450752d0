/*
 * Runs the Instagram screen, where listeners built in initViews call back into downloadLink,
 * pasteLink and the login handlers. A download turns the link into a ?__a=1 request sent through
 * RestClient with a cookie from SharePrefs and USER_AGENT. ResponseObserver then starts one
 * Utils.startDownload per media item. showLoginState reads ISINSTALOGIN from SharePrefs to choose
 * the logged-in or logged-out layout, and when logged in, StoriesObserver fills InstaStoryAdapter
 * from STORIES_URL. Both requests run on the io scheduler and deliver on the main thread, so the
 * observers can touch views directly.
 */
package com.drasavik.allvideovpn.download_activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.drasavik.allvideovpn.download_api.RestClient;
import com.drasavik.allvideovpn.download_model.Edge;
import com.drasavik.allvideovpn.download_model.EdgeSidecarToChildren;
import com.drasavik.allvideovpn.download_model.ResponseModel;
import com.drasavik.allvideovpn.download_model.story.ItemModel;
import com.drasavik.allvideovpn.download_util.SharePrefs;
import com.drasavik.allvideovpn.download_util.Utils;
import com.drasavik.allvideovpn.saved_video_activity.InstaSavedVideoActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.vpnvideo.allvideodownloader.withvpn.R;

import app.dialog.AnimationType;
import app.dialog.FancyAlertDialog;
import app.download.listeners.InstagramOpenAppClickListener;
import app.download.listeners.InstagramBackClickListener;
import app.download.listeners.InstagramDismissListener;
import app.download.listeners.InstagramDownloadClickListener;
import app.download.listeners.InstagramLoginClickListener;
import app.download.listeners.InstagramLogoutClickListener;
import app.download.listeners.InstagramNoopClickListener;
import app.download.listeners.InstagramOpenAppListener;
import app.download.listeners.InstagramResponseToken;
import app.download.listeners.InstagramPasteClickListener;
import app.story.adapters.InstaStoryAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;

/**
 * Instagram screen: downloads a post by link into Utils.RootDirectoryInsta, logs in and out
 * (Download_LoginActivity, request code 100) and, while logged in, lists the stories.
 */
public class Download_InstagramActivity extends BaseActivity {
    /**
     * Sent as the user agent on both the post request and the stories request.
     */
    public static final String USER_AGENT = "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+";
    public static final String STORIES_URL = "https://i.instagram.com/api/v1/feed/reels_tray/";

    /**
     * The activity itself, set in onCreate and used as the Context by the inner observers and the
     * Utils calls.
     */
    public Download_InstagramActivity activity;
    public EditText urlInput;
    public SwitchCompat loginSwitch;
    /**
     * loginLayout shows when logged out and storiesLayout when logged in; showLoginState switches
     * between them.
     */
    public LinearLayout loginLayout, storiesLayout;
    public RecyclerView storiesView;
    public TextView storiesText;
    public InstaStoryAdapter storyAdapter;
    public ClipboardManager clipboardManager;

    /**
     * Builds and shows a confirmation dialog with the open-app and dismiss listeners attached; the
     * view argument is never read.
     */
    public void showOpenInstagramDialog(View view) {
        // confirmation dialog shown before redirecting to Instagram
        FancyAlertDialog.Builder builder = new FancyAlertDialog.Builder(this);
        builder.title = "Open Instagram";
        builder.message = "We Redirect You on Application !";
        builder.negativeText = "Cancel";
        builder.negativeColor = getResources().getColor(R.color.gray);
        builder.positiveText = "Ok";
        builder.positiveColor = getResources().getColor(R.color.blue);
        builder.animation = AnimationType.POP;
        builder.cancelable = true;
        builder.iconRes = R.mipmap.ic_launcher;
        builder.iconVisibility = View.VISIBLE;
        // Ok hands the choice to InstagramOpenAppListener; Cancel uses the shared
        // InstagramDismissListener.INSTANCE.
        builder.positiveListener = new InstagramOpenAppListener(this);
        builder.negativeListener = InstagramDismissListener.INSTANCE;
        // build creates the dialog from the settings above; show needs the UI thread, which a
        // click provides.
        builder.build().dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram);
        activity = Download_InstagramActivity.this;
        Utils.createFileFolder();
        initViews();
        // the link the main screen hands on
        String copyIntent = getIntent().getStringExtra("CopyIntent");
        if (!Utils.isNullOrEmpty(copyIntent)) {
            urlInput.setText(copyIntent);
        }
        // Runs last, after initViews has looked up the switch and the layouts it changes.
        showLoginState();
    }

    public void initViews() {
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        urlInput = findViewById(R.id.et_text);
        loginSwitch = findViewById(R.id.SwitchLogin);
        loginLayout = findViewById(R.id.LLLogin);
        storiesLayout = findViewById(R.id.LLStories);
        storiesView = findViewById(R.id.RVStories);
        storiesText = findViewById(R.id.tvViewStories);
        // Stories show three per grid row.
        storiesView.setLayoutManager(new GridLayoutManager(activity, 3));

        findViewById(R.id.login_btn1).setOnClickListener(new InstagramDownloadClickListener(this));
        findViewById(R.id.tv_paste).setOnClickListener(new InstagramPasteClickListener(this));
        findViewById(R.id.imBack).setOnClickListener(new InstagramBackClickListener(this));
        findViewById(R.id.LLOpenInstagram).setOnClickListener(new InstagramOpenAppClickListener(this));
        // the switch only shows the state: its row logs out, or in when logged out
        findViewById(R.id.RLLoginInstagram).setOnClickListener(new InstagramLogoutClickListener(this));
        findViewById(R.id.tv_login).setOnClickListener(new InstagramLoginClickListener(this));
        // taps on the stories panel itself do nothing
        storiesLayout.setOnClickListener(new InstagramNoopClickListener(this));
        // Saved files open through BaseActivity.showInterstitial, which may put an ad first
        // depending on the rotation.
        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInterstitial(new Intent(activity, InstaSavedVideoActivity.class));
            }
        });
    }

    /** Download button: checks the link, then fetches the post. */
    public void downloadLink(View view) {
        String link = urlInput.getText().toString();
        // Empty input gets enter_url; anything that is not a whole web URL containing
        // instagram.com gets enter_valid_url.
        if (link.equals("")) {
            Utils.setToast(activity, getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(link).matches() || !link.contains("instagram.com")) {
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
        } else {
            fetchInstagramData(link);
        }
    }

    /** Paste button: puts an Instagram link from the clipboard into the field. */
    public void pasteLink(View view) {
        try {
            // An empty clipboard or a non-text item gives null; the NullPointerException is caught
            // and the field stays as it was.
            String text = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
            // Only text containing instagram.com is taken; other text is ignored without a
            // message.
            if (text.contains("instagram.com")) {
                urlInput.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Asks for the post's "?__a=1" answer (query and fragment of the link dropped). */
    public void fetchInstagramData(String link) {
        String url;
        try {
            URI uri = new URI(link);
            // Example: a link with path /p/XYZ/ and query igsh=1 keeps its scheme and host, keeps
            // path /p/XYZ/, and gets ?__a=1 appended. A link that cannot be parsed gets
            // enter_valid_url instead.
            url = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, null).toString() + "?__a=1";
        } catch (Exception e) {
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            return;
        }
        // Checked only after the link parses, so a bad link reports the link error even when there
        // is no network.
        if (!new Utils(activity).isNetworkAvailable()) {
            Utils.setToast(activity, getResources().getString(R.string.no_net_conn));
            return;
        }
        // From here the dialog stays up until ResponseObserver's onNext, onError or onComplete
        // hides it.
        Utils.showProgressDialog(activity);
        // The cookie pairs the user id and the session id, both read from SharePrefs.
        String cookie = "ds_user_id=" + SharePrefs.getInstance(activity).getString(SharePrefs.USERID) + "; sessionid=" + SharePrefs.getInstance(activity).getString(SharePrefs.SESSIONID);
        // Subscribes on the io scheduler and observes on the main thread, with a fresh
        // ResponseObserver for each request.
        RestClient.getInstance(activity).getService().callResult(url, cookie, USER_AGENT)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver());
    }

    /** Shows the screen logged in (stories loaded) or logged out (login area). */
    public void showLoginState() {
        // Called from onCreate and again after a successful login result, so the stories load
        // again each time.
        if (SharePrefs.getInstance(activity).getBoolean(SharePrefs.ISINSTALOGIN)) {
            loginSwitch.setChecked(true);
            loginLayout.setVisibility(View.GONE);
            storiesLayout.setVisibility(View.VISIBLE);
            storiesText.setText(getResources().getText(R.string.stories));
            // The stories request runs only in this branch; StoriesObserver then sets
            // storiesView's visibility.
            callStoriesApi();
        } else {
            loginSwitch.setChecked(false);
            storiesView.setVisibility(View.GONE);
            storiesLayout.setVisibility(View.GONE);
            storiesText.setText(getResources().getText(R.string.view_stories));
            loginLayout.setVisibility(View.VISIBLE);
        }
    }

    /** Fetches the stories with the stored session. */
    public void callStoriesApi() {
        if (!new Utils(activity).isNetworkAvailable()) {
            Utils.setToast(activity, getResources().getString(R.string.no_net_conn));
            return;
        }
        // Sends the whole COOKIES string stored in SharePrefs, unlike the post request, which
        // builds its cookie from USERID and SESSIONID.
        RestClient.getInstance(activity).getService().getStoriesApi(STORIES_URL, SharePrefs.getInstance(activity).getString(SharePrefs.COOKIES), USER_AGENT)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StoriesObserver());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with code 100 refreshes the screen; a cancelled login leaves it as it
        // was.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            showLoginState();
        }
    }

    /** The file name is the URL path's last segment; fallback is a timestamp with the given extension. */
    public String getFileName(String url, String fallbackExtension) {
        try {
            // Example: path /v/abc.mp4 gives abc.mp4; the query never counts, because getPath
            // leaves it out.
            return new File(new URL(url).getPath()).getName();
        } catch (Exception e) {
            // Any failure to parse the URL gives the current time in milliseconds plus the
            // extension, which is .mp4 for a video and .png for an image.
            return System.currentTimeMillis() + fallbackExtension;
        }
    }

    /**
     * Handles the "?__a=1" answer as the main screen does, into the Instagram folder: a carousel
     * downloads every child, a single post its video_url or else the last display_resources entry.
     */
    public class ResponseObserver extends DisposableObserver<JsonObject> {
        @Override
        public void onNext(JsonObject jsonObject) {
            Utils.hideProgressDialog(activity);
            try {
                // The TypeToken from InstagramResponseToken gives Gson the ResponseModel type to
                // build.
                ResponseModel responseModel = new Gson().fromJson(jsonObject.toString(), new InstagramResponseToken(this).getType());
                // A missing graphql or shortcode_media throws, and the catch below only prints it:
                // nothing is downloaded, no toast appears and the link stays.
                EdgeSidecarToChildren children = responseModel.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                if (children != null) {
                    // Example: a carousel of two videos and one image starts three downloads, two
                    // with .mp4 as fallback and one with .png. If one child throws, the downloads
                    // before it have already started.
                    for (Edge edge : children.getEdges()) {
                        if (edge.getNode().isIs_video()) {
                            download(edge.getNode().getVideo_url(), ".mp4");
                        } else {
                            // Takes the last entry of display_resources; an empty list throws
                            // IndexOutOfBoundsException into the catch.
                            download(edge.getNode().getDisplay_resources().get(edge.getNode().getDisplay_resources().size() - 1).getSrc(), ".png");
                        }
                    }
                } else if (responseModel.getGraphql().getShortcode_media().isIs_video()) {
                    download(responseModel.getGraphql().getShortcode_media().getVideo_url(), ".mp4");
                } else {
                    download(responseModel.getGraphql().getShortcode_media().getDisplay_resources().get(responseModel.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc(), ".png");
                }
                // Cleared only when every download was started without an exception.
                urlInput.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Every file goes into Utils.RootDirectoryInsta, named by getFileName with the given
         * fallback extension.
         */
        private void download(String url, String fallbackExtension) {
            Utils.startDownload(url, Utils.RootDirectoryInsta, activity, getFileName(url, fallbackExtension));
        }

        @Override
        public void onError(Throwable th) {
            // Errors are only printed; the user sees the dialog close and nothing else.
            Utils.hideProgressDialog(activity);
            th.printStackTrace();
        }

        @Override
        public void onComplete() {
            // Also hides the dialog in case onNext never ran, as when the stream completes with no
            // item.
            Utils.hideProgressDialog(activity);
        }
    }

    /** Lists the items of every reel in the stories answer ("tray"). */
    public class StoriesObserver extends DisposableObserver<JsonObject> {
        @Override
        public void onNext(JsonObject jsonObject) {
            try {
                ArrayList<ItemModel> items = new ArrayList<>();
                // A missing tray makes getAsJsonArray return null; the loop then throws, and the
                // catch leaves the previous list shown.
                for (JsonElement reel : jsonObject.getAsJsonArray("tray")) {
                    // Reels without an items key are skipped, and the items of all the others are
                    // joined into one flat list.
                    JsonElement reelItems = reel.getAsJsonObject().get("items");
                    if (reelItems != null) {
                        items.addAll(new Gson().<ArrayList<ItemModel>>fromJson(reelItems, new TypeToken<ArrayList<ItemModel>>() {}.getType()));
                    }
                }
                storyAdapter = new InstaStoryAdapter(activity, items);
                storiesView.setAdapter(storyAdapter);
                // An empty list hides the grid and replaces the heading with no_stories.
                storiesView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
                if (items.isEmpty()) {
                    storiesText.setText(getResources().getText(R.string.no_stories));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable th) {
            // Errors are only printed; storiesText keeps the heading that showLoginState set.
            th.printStackTrace();
        }

        @Override
        public void onComplete() {
        }
    }
}
