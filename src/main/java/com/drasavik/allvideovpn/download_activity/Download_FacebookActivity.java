/*
 * Backs the Facebook screen, whose button clicks reach the public methods through listener classes
 * wired in initViews. A link download runs FacebookFetchTask, which loads the page with Jsoup off
 * the main thread and hands its og:video URL to Utils.startDownload. Story browsing uses getJson
 * on one shared OkHttpClient. loadStoryUsers fills FbUserAdapter, and a tap on a user comes back
 * through onUserClicked, which passes the user's stories request to FacebookStoryCallback. The
 * activity field is this same object, and the inner task and callbacks pass it to Utils.
 */
package com.drasavik.allvideovpn.download_activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.drasavik.allvideovpn.download_model.FBStoryModel.EdgesModel;
import com.drasavik.allvideovpn.download_model.FBStoryModel.NodeModel;
import com.drasavik.allvideovpn.download_util.Utils;
import com.drasavik.allvideovpn.saved_video_activity.FcebookSavedVideoActivity;
import com.google.gson.Gson;
import com.vpnvideo.allvideodownloader.withvpn.R;

import app.callbacks.UserStoryListener;
import app.dialog.AnimationType;
import app.dialog.FancyAlertDialog;
import app.download.listeners.FacebookDismissListener;
import app.download.listeners.FacebookBackClickListener;
import app.download.listeners.FacebookSavedFilesClickListener;
import app.download.listeners.FacebookOpenAppClickListener;
import app.download.listeners.FacebookOpenAppListener;
import app.download.listeners.FacebookPasteClickListener;
import app.download.listeners.FacebookStoryCallback;
import app.download.listeners.FacebookDownloadClickListener;
import app.download.listeners.FacebookStoriesClickListener;
import app.story.adapters.FbStoryAdapter;
import app.story.adapters.FbUserAdapter;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Facebook screen: download a video by its link (saved under Utils.RootDirectoryFacebook), the
 * users with stories (FbUserAdapter) and a tapped user's stories (FacebookStoryCallback fills
 * FbStoryAdapter), the saved Facebook list and a shortcut to the Facebook app.
 */
public class Download_FacebookActivity extends BaseActivity implements UserStoryListener {

    /**
     * Same object as this, set in onCreate. Inner classes and anonymous callbacks use it as the
     * Context.
     */
    public Download_FacebookActivity activity;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public RecyclerView userRecyclerView;
    public FbStoryAdapter storyAdapter;
    public FbUserAdapter userAdapter;
    public EditText urlInput;
    public ClipboardManager clipboardManager;
    /**
     * One client serves every getJson call on this screen, so its connection pool and dispatcher
     * are shared.
     */
    public OkHttpClient client = new OkHttpClient();

    /**
     * Asks before leaving for the Facebook app; the view argument is never read.
     */
    public void showOpenFacebookDialog(View view) {
        FancyAlertDialog.Builder builder = new FancyAlertDialog.Builder(this);
        builder.title = "Open Facebook";
        builder.message = "We Redirect You on Application !";
        builder.negativeText = "Cancel";
        builder.positiveText = "Ok";
        builder.positiveColor = getResources().getColor(R.color.blue);
        builder.negativeColor = getResources().getColor(R.color.gray);
        builder.animation = AnimationType.POP;
        builder.cancelable = true;
        builder.iconRes = R.mipmap.ic_launcher;
        builder.iconVisibility = View.VISIBLE;
        // Ok hands the choice to FacebookOpenAppListener; Cancel uses the shared
        // FacebookDismissListener.INSTANCE.
        builder.positiveListener = new FacebookOpenAppListener(this);
        builder.negativeListener = FacebookDismissListener.INSTANCE;
        // The builder only collects settings; build creates the dialog, and show must run on the
        // UI thread, as it does when called from a click.
        builder.build().dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);
        activity = Download_FacebookActivity.this;
        Utils.createFileFolder();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        initViews();
        // A link handed over in the CopyIntent extra fills the field; a missing or empty extra
        // leaves it blank.
        String copyText = getIntent().getStringExtra("CopyIntent");
        if (copyText != null && !copyText.equals("")) {
            urlInput.setText(copyText);
        }
    }

    public void initViews() {
        urlInput = findViewById(R.id.et_text);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.rv_stories);
        // Stories show three per row, while users scroll in a single horizontal row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        userRecyclerView = findViewById(R.id.rv_users);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        findViewById(R.id.imBack).setOnClickListener(new FacebookBackClickListener(this));
        findViewById(R.id.tv_paste).setOnClickListener(new FacebookPasteClickListener(this));
        findViewById(R.id.login_btn1).setOnClickListener(new FacebookDownloadClickListener(this));
        findViewById(R.id.LLOpenFacebook).setOnClickListener(new FacebookOpenAppClickListener(this));
        findViewById(R.id.download).setOnClickListener(new FacebookSavedFilesClickListener(this));
        findViewById(R.id.tv_viewStories).setOnClickListener(new FacebookStoriesClickListener(this));
    }

    /** Paste: a Facebook link on the clipboard goes into the link field. */
    public void pasteLink(View view) {
        try {
            // An empty clipboard makes getPrimaryClip return null, and a non-text item gives a
            // null text; the NullPointerException lands in the catch and the field stays as it
            // was.
            String text = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
            // Text containing facebook.com, or just fb anywhere in it, is accepted; other text is
            // ignored without a message.
            if (text.contains("facebook.com") || text.contains("fb")) {
                urlInput.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Download the video of the link in the field, as the main screen does for Facebook links. */
    public void downloadLink(View view) {
        String url = urlInput.getText().toString();
        // Empty input gets enter_url. Input must be a whole web URL by Patterns.WEB_URL and
        // contain facebook.com or fb, or it gets enter_valid_url.
        if (url.equals("")) {
            Utils.setToast(activity, getResources().getString(R.string.enter_url));
        } else if (Patterns.WEB_URL.matcher(url).matches() && (url.contains("facebook.com") || url.contains("fb"))) {
            Utils.createFileFolder();
            Utils.showProgressDialog(activity);
            // The progress dialog shown above is hidden in onPostExecute whatever the outcome.
            new FacebookFetchTask().execute(url);
        } else {
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
        }
    }

    /** The saved Facebook files. */
    public void openSavedFiles(View view) {
        showInterstitial(new Intent(activity, FcebookSavedVideoActivity.class));
    }

    /** Lists the users that have stories. */
    public void loadStoryUsers(View view) {
        // Hidden again in both the success and the error branch of the callback below.
        progressBar.setVisibility(View.VISIBLE);
        getJson(getString(R.string.fb_stories_url), new j.c.e.b() {
            @Override
            public void b(JSONObject response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // Expects data.viewer.unified_stories_buckets. A missing key throws
                    // JSONException, which is only printed, and the previous user list stays in
                    // place.
                    JSONObject buckets = response.getJSONObject("data").getJSONObject("viewer").getJSONObject("unified_stories_buckets");
                    EdgesModel users = new Gson().fromJson(String.valueOf(buckets), EdgesModel.class);
                    // The activity, which implements UserStoryListener, is passed a second time.
                    userAdapter = new FbUserAdapter(activity, users.getEdgeModel(), activity);
                    userRecyclerView.setAdapter(userAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(j.c.c.a error) {
                // Logs the error's b field, which getJson fills with the exception text or with
                // the status code and body.
                Log.e("TAG", "onError: " + error.b);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /** A tapped user: their stories go to FacebookStoryCallback. */
    @Override
    public void onUserClicked(int position, NodeModel node) {
        progressBar.setVisibility(View.VISIBLE);
        // Uses the same base string as the user list, with the node's id and a slash appended; for
        // example, id 42 gives the base followed by 42/.
        getJson(getString(R.string.fb_stories_url) + node.getNodeDataModel().getId() + "/", new FacebookStoryCallback(this));
    }

    /**
     * GETs the URL and tells the listener on the main thread: the answer as a JSONObject, or an
     * error for a failed request, an error status or an answer that is no JSON object.
     */
    public void getJson(String url, j.c.e.b listener) {
        // enqueue runs the request on OkHttp's own threads, so both callbacks below start off the
        // main thread.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException's string becomes the error text.
                runOnUiThread(() -> listener.a(new j.c.c.a(String.valueOf(e))));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread because string() blocks on the
                // network. The success flag is taken at the same point.
                String body = response.body().string();
                boolean ok = response.isSuccessful();
                runOnUiThread(() -> {
                    JSONObject json;
                    try {
                        // Parsing happens on the UI thread; a body that is not a JSON object
                        // leaves json null.
                        json = new JSONObject(body);
                    } catch (JSONException e) {
                        json = null;
                    }
                    if (ok && json != null) {
                        listener.b(json);
                    } else {
                        // Example: a 404 with body nope gives the text "404 nope". A 200 whose
                        // body is not JSON also ends up here, with code 200.
                        listener.a(new j.c.c.a(response.code() + " " + body));
                    }
                });
            }
        });
    }

    /** Reads the page's og:video and downloads it into the Facebook folder. */
    public class FacebookFetchTask extends AsyncTask<String, Void, Document> {
        @Override
        public Document doInBackground(String... urls) {
            try {
                // Runs off the main thread. urls[0] is the link from downloadLink, and any
                // IOException becomes a null document.
                return Jsoup.connect(urls[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Document document) {
            Utils.hideProgressDialog(activity);
            try {
                // A null document, a page with no og:video meta tag (first() returns null) and an
                // empty content value all end at the no_media_found toast.
                String videoUrl = document.select("meta[property=\"og:video\"]").first().attr("content");
                if (!videoUrl.equals("")) {
                    Utils.startDownload(videoUrl, Utils.RootDirectoryFacebook, activity, getFileNameFromUrl(videoUrl));
                    // The field is cleared only after a download has started, so a failure leaves
                    // the link in place for another try.
                    urlInput.setText("");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Utils.setToast(activity, getResources().getString(R.string.no_media_found));
        }
    }

    /** The last segment of the URL's path; a timestamped ".mp4" name when the URL is malformed. */
    public String getFileNameFromUrl(String url) {
        try {
            // URL.getPath leaves out the query, so a URL with path /v/clip.mp4 and query dl=1
            // gives clip.mp4.
            return new File(new URL(url).getPath()).getName();
        } catch (MalformedURLException e) {
            // Only a malformed URL, such as one with an unknown protocol, reaches this fallback;
            // the name is the current time in milliseconds plus .mp4.
            return System.currentTimeMillis() + ".mp4";
        }
    }
}
