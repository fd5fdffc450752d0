/*
 * Runs the downloader's main screen. It offers a URL box filled from the clipboard, a download
 * button that routes the link by keyword to a per-service fetcher, and buttons that open the
 * Instagram, WhatsApp, Facebook and gallery screens after a storage-permission check. Fetchers
 * take one of two paths: RxJava service calls through RestClient, run on the io scheduler and
 * delivered on the main thread to one of the DisposableObserver fields, or AsyncTask subclasses
 * that load the page with Jsoup and pull a media URL from meta tags, script JSON or a regex. Each
 * path shows a progress dialog before the request and hides it in its result handler, then passes
 * the URL to Utils.startDownload and clears the input. DownloadApi keeps a static instance and the
 * last created activity, which the network calls use as their context.
 */
package com.drasavik.allvideovpn.download_activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavik.allvideovpn.CPU;
import com.drasavik.allvideovpn.adsmodule.BaseActivity;
import com.drasavik.allvideovpn.api.ConnectVPNActivity;
import com.drasavik.allvideovpn.download_api.RestClient;
import com.drasavik.allvideovpn.download_model.Edge;
import com.drasavik.allvideovpn.download_model.EdgeSidecarToChildren;
import com.drasavik.allvideovpn.download_model.ResponseModel;
import com.drasavik.allvideovpn.download_model.TiktokModel;
import com.drasavik.allvideovpn.download_model.TwitterResponse;
import com.drasavik.allvideovpn.download_util.SharePrefs;
import com.drasavik.allvideovpn.download_util.Utils;
import com.vpnvideo.allvideodownloader.withvpn.R;

import app.download.listeners.MainClipboardListener;
import app.download.listeners.MainMediaObserver;
import app.download.listeners.MainPrivacyPolicyListener;
import app.download.listeners.MainResponseToken;
import app.video.download.listeners.MainSnackVideoObserver;
import app.download.listeners.MainTwitterResponseObserver;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.jsoup.Jsoup;

public class Download_MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Scratch slot for the media URL being downloaded. Handlers set it and pass it to
     * Utils.startDownload, and every handler that sets it except the Twitter one resets it to an
     * empty string afterwards.
     */
    public String videoUrl;
    public String imageUrl;

    public TextView loginButton, pasteButton;
    public ImageView instagramButton, whatsAppButton, facebookButton, galleryButton, privacyButton;
    public EditText urlInput;
    /**
     * Passed as the CopyIntent extra to the Instagram, Facebook and WhatsApp screens; it starts
     * empty and no method in this class assigns it.
     */
    public String copyText = "";
    /**
     * Self-reference used as the Context for toasts, dialogs, permission checks, notifications and
     * downloads; it is set in onCreate and again in onResume.
     */
    public Download_MainActivity activity;
    public ClipboardManager clipboardManager;
    /**
     * Held so that onDestroy can pass the same listener object to
     * removePrimaryClipChangedListener.
     */
    public MainClipboardListener clipboardListener;

    /**
     * Checked by checkPermissions; whichever of these are not yet granted are requested together
     * under the caller's request code.
     */
    public String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Holds the text read by downloadFromURL, used only to pick a fetcher; each per-service method
     * reads the EditText again itself.
     */
    public String inputText = "";

    /**
     * Copy of DownloadApi.instance; the RxJava paths return without a request when it is null and
     * pass it to the observer wrappers.
     */
    public DownloadApi api;

    /**
     * Shared process-wide through the static instance field. Its static activity is replaced by
     * each onCreate and is the Context handed to RestClient by every service call in this class.
     */
    public static class DownloadApi {
        public static DownloadApi instance;
        public static Activity activity;

        public void fetchTiktokData(DisposableObserver callback, String link) {
            // The request runs on the io scheduler and its events are re-emitted on the main
            // thread, so the callback may touch views. Each event is forwarded by hand rather than
            // subscribing callback itself, so the same DisposableObserver field can receive
            // results from repeated calls.
            RestClient.getInstance(activity).getService().getTiktokData(Utils.TikTokUrl, link).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onNext(Object o) {
                    // Observer is raw here, so items arrive as Object and the cast assumes the
                    // service emits TiktokModel.
                    TiktokModel tiktokModel = (TiktokModel) o;
                    callback.onNext(tiktokModel);
                }

                @Override
                public void onError(Throwable throwable) {
                    callback.onError(throwable);
                }

                @Override
                public void onComplete() {
                    callback.onComplete();
                }
            });
        }
    }


    /**
     * Posts a high-priority notification titled Copied text, with a full-screen intent, when link
     * contains one of the listed keywords; other text is ignored. Tapping it reopens this activity
     * with the link in the Notification extra. It uses the activity field, so it must run after
     * onCreate has set it.
     */
    @SuppressLint("WrongConstant")
    public void showCopiedNotification(String link) {
        // Keyword test, not a host check: any text containing fb passes, for example. The list
        // checks tiktok.com and has no moj or mxtaka entry, unlike the keyword list in
        // readClipboard.
        if (link.contains("instagram.com")
                || link.contains("facebook.com")
                || link.contains("fb")
                || link.contains("tiktok.com")
                || link.contains("twitter.com")
                || link.contains("likee")
                || link.contains("sharechat")
                || link.contains("roposo")
                || link.contains("snackvideo")
                || link.contains("sck.io")
                || link.contains("chingari")
                || link.contains("myjosh")
                || link.contains("mitron")) {

            Intent intent = new Intent(activity, Download_MainActivity.class);
            // CLEAR_TOP closes the activities above an existing instance of this screen in the
            // task instead of stacking a further copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("Notification", link);

            // FLAG_ONE_SHOT lets this pending intent be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this.activity, 0, intent, PendingIntent.FLAG_ONE_SHOT);


            NotificationManager notificationManager = (NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26. The app name string serves as both channel id and
            // visible name, and creating a channel whose id already exists does not add a second
            // one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(getResources().getString(com.anchorfree.pingtool.R.string.app_name), getResources().getString(com.anchorfree.pingtool.R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.activity, getResources().getString(com.anchorfree.pingtool.R.string.app_name));
            builder.setAutoCancel(true);

            builder.setSmallIcon(R.mipmap.ic_launcher);

            builder.setColor(getResources().getColor(R.color.black));
            Bitmap largeIcon = BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.ic_launcher);
            // The large icon is scaled down by hand only below API 27; from API 27 on the decoded
            // bitmap is passed unchanged.
            if (largeIcon != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                Resources resources = builder.mContext.getResources();
                int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
                int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
                if (largeIcon.getWidth() > maxWidth || largeIcon.getHeight() > maxHeight) {
                    // A single factor keeps the aspect ratio and fits both limits, and Math.max(1,
                    // ...) avoids division by zero. Example: a 256×128 icon with 64×64 limits
                    // gives min(0.25, 0.5) = 0.25 and is scaled to 64×32.
                    double scale = Math.min(((double) maxWidth) / ((double) Math.max(1, largeIcon.getWidth())), ((double) maxHeight) / ((double) Math.max(1, largeIcon.getHeight())));
                    largeIcon = Bitmap.createScaledBitmap(largeIcon, (int) Math.ceil(((double) largeIcon.getWidth()) * scale), (int) Math.ceil(((double) largeIcon.getHeight()) * scale), true);
                }
            }
            builder.setLargeIcon(largeIcon);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setContentTitle("Copied text");
            builder.setContentText(link);
            builder.setChannelId(getResources().getString(com.anchorfree.pingtool.R.string.app_name));
            builder.setFullScreenIntent(pendingIntent, true);
            // The fixed id 1 makes each new copied-link notification replace the previous one.
            notificationManager.notify(1, builder.build());
        }
    }


    /**
     * Click handler of the download button. Empty input gets the enter_url toast and text that
     * Patterns.WEB_URL rejects gets enter_valid_url. Otherwise the first matching keyword picks
     * the fetcher, and a valid URL that matches no keyword does nothing.
     */
    public void downloadFromURL(View view) {
        inputText = urlInput.getText().toString();

        if (inputText.equals("")) {
            Utils.setToast(activity, getResources().getString(R.string.enter_url));
        } else if (Patterns.WEB_URL.matcher(inputText).matches()) {
            try {
                // Order matters because every test is a substring check on the whole text. likee
                // is tested first, instagram.com before fb, and any remaining text containing fb
                // goes to Facebook before later services are tried, so a link with both
                // instagram.com and fb goes to instagramDownload.
                if (inputText.contains("likee")) {
                    likeeDownload();
                } else if (inputText.contains("instagram.com")) {
                    instagramDownload();
                } else if (inputText.contains("facebook.com") || inputText.contains("fb")) {
                    facebookDownload();
                } else if (inputText.contains("twitter.com")) {
                    twitterDownload();
                } else if (inputText.contains("sharechat")) {
                    shareChatDownload();
                } else if (inputText.contains("roposo")) {
                    roposoDownload();
                } else if (inputText.contains("snackvideo") || inputText.contains("sck.io")) {
                    snackVideoDownload();
                } else if (inputText.contains("josh")) {
                    // Routing tests for josh, but joshDownload then requires myjosh in the host
                    // and otherwise shows the enter_url toast.
                    joshDownload();
                } else if (inputText.contains("chingari")) {
                    chingariDownload();
                } else if (inputText.contains("mitron")) {
                    mitronDownload();
                } else if (inputText.contains("moj")) {
                    mojDownload();
                } else if (inputText.contains("mxtakatak")) {
                    mxTakatakDownload();
                } else if (inputText.contains("tiktok")) {
                    tiktokDownload();
                }
            } catch (Exception e) {
                // Exceptions thrown by a fetcher are only logged here; the user sees no message
                // for them.
                e.printStackTrace();
            }
        } else {
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
        }
    }


    /**
     * Sets up the shared DownloadApi, registers the clipboard listener, asks for storage
     * permissions on API 23 and later, binds the buttons, prepares the download folder and loads
     * the native ad.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        activity = Download_MainActivity.this;
        // The static instance survives activity recreation, but its activity is re-pointed to the
        // newest instance on every create, and every service call reads that field.
        if(DownloadApi.instance == null){
            DownloadApi.instance = new DownloadApi();
        }
        DownloadApi.activity = this;
        api = DownloadApi.instance;
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            // A clipboard listener is added on each onCreate and removed in onDestroy.
            clipboardManager.addPrimaryClipChangedListener(clipboardListener = new MainClipboardListener(this));
        }

        // Request code 0 names no screen. If all permissions are already granted nothing opens,
        // and onRequestPermissionsResult ignores the answer to this request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions(0);
        }

        privacyButton = findViewById(R.id.iv_privacy);
        loginButton = findViewById(R.id.login_btn1);
        urlInput = findViewById(R.id.et_text);
        pasteButton = findViewById(R.id.tv_paste);
        instagramButton = findViewById(R.id.rvInsta);
        whatsAppButton = findViewById(R.id.rvWhatsApp);
        facebookButton = findViewById(R.id.rvFB);
        galleryButton = findViewById(R.id.rvGallery);
        instagramButton.setOnClickListener(this);
        whatsAppButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        // The download button goes through downloadFromURL. Paste re-reads the clipboard, which
        // clears the field when the clip holds no supported keyword.
        loginButton.setOnClickListener(this::downloadFromURL);
        pasteButton.setOnClickListener(view -> readClipboard());
        privacyButton.setOnClickListener(new MainPrivacyPolicyListener(this));
        Utils.createFileFolder();
        nativeAd();


    }

    public final void instagramDownload() {
        try {
            Utils.createFileFolder();
            URL url = new URL(urlInput.getText().toString());
            if (url.getHost().equals("www.instagram.com")) {
                fetchInstagramData(urlInput.getText().toString());
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a substring check instead of parsing a URL. The progress dialog shown here is hidden in
     * FacebookFetchTask.onPostExecute.
     */
    public final void facebookDownload() {
        try {
            Utils.createFileFolder();
            String url = urlInput.getText().toString();
            if (url.contains("facebook.com") || url.contains("fb")) {
                Utils.showProgressDialog(activity);
                new FacebookFetchTask().execute(urlInput.getText().toString());
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles two link forms. A snackvideo host is scraped by SnackVideoShareFetchTask, which then
     * calls fetchSnackVideoShare with the page's short URL; an sck.io host goes straight to
     * fetchSnackVideoShare.
     */
    public final void snackVideoDownload() {
        try {
            Utils.createFileFolder();
            URL url = new URL(urlInput.getText().toString());
            String host = url.getHost();
            if (host.contains("snackvideo")) {
                Utils.showProgressDialog(activity);
                new SnackVideoShareFetchTask().execute(urlInput.getText().toString());
            } else if (host.contains("sck.io")) {
                fetchSnackVideoShare(urlInput.getText().toString());
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires sharechat in the parsed host. ShareChatFetchTask scrapes the page and hides the
     * dialog shown here.
     */
    public final void shareChatDownload() {
        try {
            Utils.createFileFolder();
            URL url = new URL(urlInput.getText().toString());
            String host = url.getHost();
            if (host.contains("sharechat")) {
                Utils.showProgressDialog(activity);
                new ShareChatFetchTask().execute(urlInput.getText().toString());
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the share data for a short link and hands the JSON to snackVideoCallback through
     * MainSnackVideoObserver. The query carries fixed client fields plus a device id. The
     * signature covers those fields plus shortKey, os and client_key, which are sent as separate
     * arguments instead of in the query string.
     */
    public void fetchSnackVideoShare(String url) {
        URI uri = null;
        try {
            uri = new URI(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The short key is the last path segment: a path /p/AbCd splits into an empty string, p
        // and AbCd, which gives AbCd.
        String[] segments = uri.getPath().split("/");
        String shortKey = segments[segments.length - 1];

        // The device id is ANDROID_ followed by this device's Settings.Secure.ANDROID_ID.
        String deviceId = new StringBuilder().append("ANDROID_").append(Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID)).toString();
        List<String> sign  = new ArrayList<>();
        List<String> query = new ArrayList<>();
        query.add("mod=OnePlus(ONEPLUS A5000)");    //device model
        query.add("lon=0");
        query.add("country_code=in");
        query.add("did="+deviceId);   //device id
        query.add("app=1");
        query.add("oc=UNKNOWN");
        query.add("egid=");
        query.add("ud=0");
        query.add("c=GOOGLE_PLAY");
        query.add("sys=KWAI_BULLDOG_ANDROID_9");    //android version
        query.add("appver=2.7.1.153");  //app version
        query.add("mcc=0");
        query.add("language=en-in");
        query.add("lat=0");
        query.add("ver=2.7");
        // sign starts as a copy of query, so any field added to query is also covered by the
        // signature.
        sign.addAll(query);
        sign.add("shortKey="+shortKey);
        sign.add("os=android");
        sign.add("client_key=YOUR_CLIENT_KEY");

        try {
            // Sorting uses String natural order. For example, app=1 sorts before appver=...
            // because = is below v, and c=GOOGLE_PLAY sorts before client_key=. The order of the
            // query list is not affected.
            Collections.sort(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fields are joined with no separator. Changing the separator, the sort or any field value
        // changes sig.
        String toHash = TextUtils.join("", sign);

        // Signature over the sorted parameters, computed natively
        byte[] bytes = toHash.getBytes(StandardCharsets.UTF_8);
        String sig = CPU.getClock(this, bytes, CPU.DEFAULT_FLAG);

        try {
            // With no network a toast is shown and no request is made; with api null the method
            // does nothing.
            if (!new Utils(activity).isNetworkAvailable())
                Utils.setToast(activity, getResources().getString(R.string.no_net_conn));
            else if (api != null) {
                Utils.showProgressDialog(activity);
                // The URL carries only the query fields joined with &; shortKey, os, sig and the
                // client key go in as separate arguments of callSnackVideo.
                String requestUrl = "https://g-api.snackvideo.com/rest/bulldog/share/get?" + TextUtils.join("&", query);
                RestClient.getInstance(DownloadApi.activity).getService()
                        .callSnackVideo(requestUrl, shortKey, "android", sig, "YOUR_CLIENT_KEY")
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MainSnackVideoObserver(api, snackVideoCallback));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires myjosh in the parsed host. JoshFetchTask scrapes the page and hides the dialog
     * shown here.
     */
    public final void joshDownload() {
        try {
            Utils.createFileFolder();
            URL url = new URL(urlInput.getText().toString());
            String host = url.getHost();
            if (host.contains("myjosh")) {
                Utils.showProgressDialog(activity);
                new JoshFetchTask().execute(urlInput.getText().toString());
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires chingari in the parsed host. ChingariFetchTask scrapes the page and hides the
     * dialog shown here.
     */
    public final void chingariDownload() {
        try {
            Utils.createFileFolder();
            URL url = new URL(urlInput.getText().toString());
            String host = url.getHost();
            if (host.contains("chingari")) {
                Utils.showProgressDialog(activity);
                new ChingariFetchTask().execute(urlInput.getText().toString());
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the numeric tweet id from the link and passes it to fetchTwitterData. A host without
     * twitter.com gets enter_url, and a link with no parsable id gets enter_valid_url.
     */
    public final void twitterDownload() {
        try {
            Utils.createFileFolder();
            URL url = new URL(urlInput.getText().toString());
            String host = url.getHost();
            if (host.contains("twitter.com")) {
                String tempUrl = urlInput.getText().toString();
                Long tweetId = null;
                try {
                    // For a status link, splitting on / yields the scheme with its colon, an empty
                    // string, the host, the user name, status and 12345?s=20. Index 5 cut at ?
                    // gives 12345. Fewer segments or a non-numeric value throws and leaves tweetId
                    // null.
                    tweetId = Long.parseLong(tempUrl.split("\\/")[5].split("\\?")[0]);
                } catch (Exception ignored) {
                }
                if (tweetId != null) {
                    fetchTwitterData(String.valueOf(tweetId));
                } else {
                    Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
                }
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The video id is the text after the last =, so a link ending in ?id=abc123 gives abc123, and
     * a link with no = uses its whole text as the id. The page fetched is the fixed web video path
     * plus that id, not the link itself.
     */
    public final void mitronDownload() {
        try {
            Utils.createFileFolder();
            String url = urlInput.getText().toString();
            if (url.contains("mitron")) {
                Utils.showProgressDialog(activity);
                String[] linkArr = url.split("=");
                String videoId = linkArr[linkArr.length - 1];
                new MitronFetchTask().execute("https://web.mitron.tv/video/" + videoId);
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a substring check; LikeeFetchTask scrapes the link as typed.
     */
    public final void likeeDownload() {
        try {
            Utils.createFileFolder();
            String url = urlInput.getText().toString();
            if (url.contains("likee")) {
                Utils.showProgressDialog(activity);
                new LikeeFetchTask().execute(url);
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires roposo in the parsed host. RoposoFetchTask scrapes the page and hides the dialog
     * shown here.
     */
    public final void roposoDownload() {
        try {
            Utils.createFileFolder();
            URL url = new URL(urlInput.getText().toString());
            String host = url.getHost();
            if (host.contains("roposo")) {
                Utils.showProgressDialog(activity);
                new RoposoFetchTask().execute(urlInput.getText().toString());
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * TikTok, moj and mxtakatak links all go through api.fetchTiktokData and the same
     * Utils.TikTokUrl endpoint; they differ only in the callback and so in the saved file prefix.
     * This method does not trim the input, while mojDownload and mxTakatakDownload do.
     */
    public final void tiktokDownload() {
        try {
            Utils.createFileFolder();
            if (!urlInput.getText().toString().contains("tiktok")) {
                Utils.setToast(activity, "Enter Valid Url");
                return;
            }
            String url = urlInput.getText().toString();
            try {
                if (!new Utils(activity).isNetworkAvailable()) {
                    Utils.setToast(activity, "No Internet Connection");
                    return;
                }
                // The progress dialog is shown only after the network and api checks pass, so an
                // early return leaves no dialog open.
                if (api == null) {
                    return;
                }
                Utils.showProgressDialog(activity);
                api.fetchTiktokData(tiktokCallback, url);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public final void mojDownload() {
        try {
            Utils.createFileFolder();
            if (!urlInput.getText().toString().trim().contains("moj")) {
                Utils.setToast(activity, "Enter Valid Url");
                return;
            }
            String url = urlInput.getText().toString().trim();
            try {
                if (!new Utils(activity).isNetworkAvailable()) {
                    Utils.setToast(activity, "No Internet Connection");
                    return;
                }
                if (api == null) {
                    return;
                }
                Utils.showProgressDialog(activity);
                api.fetchTiktokData(mojCallback, url);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public final void mxTakatakDownload() {
        try {
            Utils.createFileFolder();
            if (!urlInput.getText().toString().trim().contains("mxtakatak")) {
                Utils.setToast(activity, "Enter Valid Url");
                return;
            }
            String url = urlInput.getText().toString().trim();
            try {
                if (!new Utils(activity).isNetworkAvailable()) {
                    Utils.setToast(activity, "No Internet Connection");
                    return;
                }
                if (api == null) {
                    return;
                }
                Utils.showProgressDialog(activity);
                api.fetchTiktokData(mxTakatakCallback, url);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Builds the JSON endpoint for an Instagram post and requests it with the stored login cookie;
     * the result reaches instagramCallback through MainMediaObserver.
     */
    public final void fetchInstagramData(String link) {
        StringBuilder sb = new StringBuilder();
        try {
            URI uri = new URI(link);
            // Rebuilding the URI with a null query drops any existing query string while keeping
            // the scheme, authority, path and fragment.
            sb.append(new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString());
        } catch (Exception e) {
            e.printStackTrace();
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
        }
        // Example: a post link whose path is /p/XYZ/ and whose query is igshid=abc becomes the
        // same link with only ?__a=1 after /p/XYZ/.
        sb.append("?__a=1");
        try {
            if (!new Utils(activity).isNetworkAvailable()) {
                Utils.setToast(activity, getResources().getString(R.string.no_net_conn));
            } else if (api != null) {
                Utils.showProgressDialog(activity);
                // The cookie is built from the user id and session id stored in SharePrefs, so the
                // string always contains the ds_user_id= and sessionid= labels even when the
                // stored values are empty.
                String cookie = "ds_user_id=" + SharePrefs.getInstance(activity).getString(SharePrefs.USERID) + "; sessionid=" + SharePrefs.getInstance(activity).getString(SharePrefs.SESSIONID);
                RestClient.getInstance(DownloadApi.activity).getService()
                        .callResult(sb.toString(), !Utils.isNullOrEmpty(cookie) ? cookie : "", Download_InstagramActivity.USER_AGENT)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MainMediaObserver(api, instagramCallback));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Sends the tweet id to an outside downloader endpoint and delivers the parsed response to
     * twitterCallback through MainTwitterResponseObserver.
     */
    public final void fetchTwitterData(String tweetId) {
        try {
            if (!new Utils(activity).isNetworkAvailable()) {
                Utils.setToast(activity, getResources().getString(R.string.no_net_conn));
            } else if (api != null) {
                Utils.showProgressDialog(activity);
                RestClient.getInstance(DownloadApi.activity).getService()
                        .callTwitter("https://twittervideodownloaderpro.com/twittervideodownloadv2/index.php", tweetId)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MainTwitterResponseObserver(api, twitterCallback));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each open method hands its Intent to showInterstitial from BaseActivity; all except the
     * gallery attach copyText as the CopyIntent extra.
     */
    public void openInstagram() {
        showInterstitial(new Intent(activity, Download_InstagramActivity.class).putExtra("CopyIntent", copyText));
    }

    public void openFacebook() {
        showInterstitial(new Intent(activity, Download_FacebookActivity.class).putExtra("CopyIntent", copyText));
    }

    public void openWhatsApp() {
        showInterstitial(new Intent(activity, Download_WhatsappActivity.class).putExtra("CopyIntent", copyText));
    }

    public void openGallery() {
        showInterstitial(new Intent(activity, Download_GalleryActivity.class));
    }


    /**
     * Returns true only when every storage permission is already granted and requestCode names a
     * screen (101 Instagram, 102 WhatsApp, 104 Facebook, 105 gallery), which is then opened.
     * Otherwise the missing permissions are requested under the same code, and
     * onRequestPermissionsResult opens the screen once they are granted.
     */
    public final boolean checkPermissions(int requestCode) {
        ArrayList<String> missingPermissions = new ArrayList<>();
        for (String permission : storagePermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        if (missingPermissions.isEmpty()) {
            if (requestCode == 101) {
                openInstagram();
                return true;
            } else if (requestCode == 102) {
                openWhatsApp();
                return true;
            } else if (requestCode == 104) {
                openFacebook();
                return true;
            } else if (requestCode == 105) {
                openGallery();
                return true;
            }
            // All permissions are granted but the code is unknown, such as the 0 from onCreate, so
            // nothing opens.
            return false;
        }
        ActivityCompat.requestPermissions(activity, missingPermissions.toArray(new String[missingPermissions.size()]), requestCode);
        return false;
    }

    /**
     * Below API 23 storage permissions are granted at install, so the screens open directly. From
     * API 23 on, each button goes through checkPermissions with its screen's request code.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switch (id) {
                case R.id.rvFB:
                    checkPermissions(104);
                    return;
                case R.id.rvGallery:
                    checkPermissions(105);
                    return;
                case R.id.rvInsta:
                    checkPermissions(101);
                    return;
                case R.id.rvWhatsApp:
                    checkPermissions(102);
                    return;
                default:
                    return;
            }
        } else {
            switch (id) {
                case R.id.rvFB:
                    openFacebook();
                    return;
                case R.id.rvGallery:
                    openGallery();
                    return;
                case R.id.rvInsta:
                    openInstagram();
                    return;
                case R.id.rvWhatsApp:
                    openWhatsApp();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Maps the request codes back to screens. A screen opens only when the first returned
     * permission was granted, and an empty grantResults array, as on a cancelled request, opens
     * nothing. Code 0 from onCreate falls through every branch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openInstagram();
            }
        } else if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openWhatsApp();
            }
        } else if (requestCode == 104) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openFacebook();
            }
        } else if (requestCode == 105 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGallery();
        }
    }

    /**
     * Back always opens ConnectVPNActivity and finishes this screen instead of returning to the
     * previous one.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ConnectVPNActivity.class));
        finish();

    }

    /**
     * The null check mirrors onCreate, which skips registering the listener when no clipboard
     * service is returned.
     */
    @Override
    protected void onDestroy() {
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipboardListener);
        }
        super.onDestroy();
    }

    /**
     * Each return to the screen re-reads the clipboard, so the field is either overwritten with a
     * matching copied link or cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        activity = Download_MainActivity.this;
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        readClipboard();
    }

    /**
     * Clears the field, then fills it with the first clip item's text only when that text contains
     * a supported keyword. Both branches run the same test; the first handles plain-text clips and
     * the second every other clip type. Any exception, such as an item with no text, is swallowed
     * and leaves the field empty.
     */
    public final void readClipboard() {
        try {
            urlInput.setText("");
            if (clipboardManager.hasPrimaryClip()) {
                if (clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                    if (item.getText().toString().contains("likee")
                            || item.getText().toString().contains("instagram.com")
                            || item.getText().toString().contains("facebook.com")
                            || item.getText().toString().contains("fb")
                            || item.getText().toString().contains("twitter.com")
                            || item.getText().toString().contains("likee")
                            || item.getText().toString().contains("sharechat")
                            || item.getText().toString().contains("roposo")
                            || item.getText().toString().contains("snackvideo")
                            || item.getText().toString().contains("sck.io")
                            || item.getText().toString().contains("chingari")
                            || item.getText().toString().contains("myjosh")
                            || item.getText().toString().contains("mitron")
                            || item.getText().toString().contains("tiktok")
                            || item.getText().toString().contains("moj")
                            || item.getText().toString().contains("mxtaka")) {
                        urlInput.setText(item.getText().toString());
                    }
                } else {
                    if (clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("likee")
                            || clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")
                            || clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("facebook.com")
                            || clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("fb")
                            || clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("twitter.com")
                            || clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("likee")
                            || clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("sharechat")
                            || clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("roposo")
                            || clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("snackvideo")
                            || clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("sck.io")
                            || clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("chingari")
                            || clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("myjosh")
                            || clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("mitron")
                            || clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("tiktok")
                            || clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("moj")
                            || clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().contains("mxtaka")) {
                        urlInput.setText(clipboardManager.getPrimaryClip().getItemAt(0).getText().toString());
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * One shared instance serves every Instagram request and is passed to MainMediaObserver by
     * fetchInstagramData.
     */
    public final ResponseObserver instagramCallback = new ResponseObserver();

    /**
     * Each of the three handlers hides the progress dialog shown by fetchInstagramData, so it
     * closes when data arrives as well as on error or completion.
     */
    public class ResponseObserver extends DisposableObserver<JsonObject> {
        @Override
        public void onComplete() {
            Utils.hideProgressDialog(activity);
        }

        @Override
        public void onError(Throwable th) {
            Utils.hideProgressDialog(activity);
            th.printStackTrace();
        }


        @Override
        public void onNext(JsonObject jsonObject) {
            Utils.hideProgressDialog(activity);
            try {
                List<Edge> edgeList;


                // The JSON is re-serialised and parsed into ResponseModel using the type supplied
                // by MainResponseToken. A missing graphql or shortcode_media object throws, and
                // the exception is only logged.
                ResponseModel responseModel = new Gson().fromJson(jsonObject.toString(), new MainResponseToken(this).getType());

                EdgeSidecarToChildren edge_sidecar_to_children = responseModel.getGraphql().getShortcode_media().getEdge_sidecar_to_children();

                // A non-null edge_sidecar_to_children means a multi-item post, and each child is
                // downloaded separately. A video uses its video_url and an image uses the last
                // entry of its display_resources. A single-item post is handled the same way
                // below.
                if (edge_sidecar_to_children != null) {
                    edgeList = edge_sidecar_to_children.getEdges();
                    for (int i = 0; i < edgeList.size(); i++) {
                        if (edgeList.get(i).getNode().isIs_video()) { // video
                            videoUrl = edgeList.get(i).getNode().getVideo_url();
                            Utils.startDownload(videoUrl, Utils.RootDirectoryOther, activity, getVideoFileName(videoUrl));
                            urlInput.setText("");
                            videoUrl = "";
                        } else {
                            imageUrl = edgeList.get(i).getNode().getDisplay_resources().get(edgeList.get(i).getNode().getDisplay_resources().size() - 1).getSrc();
                            Utils.startDownload(imageUrl, Utils.RootDirectoryOther, activity, getImageFileName(imageUrl));
                            imageUrl = "";
                            urlInput.setText("");

                        }
                    }
                } else if (responseModel.getGraphql().getShortcode_media().isIs_video()) {
                    videoUrl = responseModel.getGraphql().getShortcode_media().getVideo_url();
                    Utils.startDownload(videoUrl, Utils.RootDirectoryOther, activity, getVideoFileName(videoUrl));
                    videoUrl = "";
                    urlInput.setText("");
                } else {//image
                    imageUrl = responseModel.getGraphql().getShortcode_media().getDisplay_resources().get(responseModel.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc();
                    Utils.startDownload(imageUrl, Utils.RootDirectoryOther, activity, getImageFileName(imageUrl));
                    imageUrl = "";
                    urlInput.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public final DisposableObserver<TwitterResponse> twitterCallback = new DisposableObserver<TwitterResponse>() {
        @Override
        public void onComplete() {
            Utils.hideProgressDialog(activity);
        }

        @Override
        public void onError(Throwable th) {
            Utils.hideProgressDialog(activity);
            th.printStackTrace();
        }

        // The first entry decides the kind. If its type is image, that first URL is saved as a
        // picture; otherwise the last entry's URL is saved as mp4. An empty list or a missing
        // field throws, and the catch shows the no-media toast.
        @Override
        public void onNext(TwitterResponse twitterResponse) {
            Utils.hideProgressDialog(activity);
            try {
                videoUrl = twitterResponse.getVideos().get(0).getUrl();
                String type = "image";
                if (twitterResponse.getVideos().get(0).getType().equals(type)) {
                    Utils.startDownload(videoUrl, Utils.RootDirectoryOther, activity, getMediaFileName(videoUrl, type));
                    urlInput.setText("");
                } else {
                    type = "mp4";
                    videoUrl = twitterResponse.getVideos().get(twitterResponse.getVideos().size() - 1).getUrl();
                    Utils.startDownload(videoUrl, Utils.RootDirectoryOther, activity, getMediaFileName(videoUrl, type));
                    urlInput.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.setToast(activity, getResources().getString(R.string.no_media_on_tweet));
            }
        }
    };


    /**
     * The three TikTok-style handlers differ only in file prefix. Each one saves
     * getData().getMainvideo() as prefix_<millis>.mp4, for example moj_<millis>.mp4 here.
     */
    public final DisposableObserver<TiktokModel> mojCallback = new DisposableObserver<TiktokModel>() {
        @Override
        public void onComplete() {
            Utils.hideProgressDialog(activity);
        }

        @Override
        public void onError(Throwable th) {
            Utils.hideProgressDialog(activity);
            th.printStackTrace();
        }

        @Override
        public void onNext(TiktokModel tiktokModel) {
            Utils.hideProgressDialog(activity);
            try {
                // responsecode is compared as text, so only the exact string 200 starts a
                // download; any other code is ignored without a message.
                if (tiktokModel.getResponsecode().equals("200")) {
                    Utils.startDownload(tiktokModel.getData().getMainvideo(), Utils.RootDirectoryOther, Download_MainActivity.this, "moj_" + System.currentTimeMillis() + ".mp4");
                    urlInput.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same flow as mojCallback, saving under the MX_ prefix.
     */
    public final DisposableObserver<TiktokModel> mxTakatakCallback = new DisposableObserver<TiktokModel>() {
        @Override
        public void onComplete() {
            Utils.hideProgressDialog(activity);
        }

        @Override
        public void onError(Throwable th) {
            Utils.hideProgressDialog(activity);
            th.printStackTrace();
        }

        @Override
        public void onNext(TiktokModel tiktokModel) {
            Utils.hideProgressDialog(activity);
            try {
                if (tiktokModel.getResponsecode().equals("200")) {
                    Utils.startDownload(tiktokModel.getData().getMainvideo(), Utils.RootDirectoryOther, Download_MainActivity.this, "MX_" + System.currentTimeMillis() + ".mp4");
                    urlInput.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same flow as mojCallback, saving under the tiktok_ prefix.
     */
    public final DisposableObserver<TiktokModel> tiktokCallback = new DisposableObserver<TiktokModel>() {
        @Override
        public void onComplete() {
            Utils.hideProgressDialog(activity);
        }

        @Override
        public void onError(Throwable th) {
            Utils.hideProgressDialog(activity);
            th.printStackTrace();
        }

        @Override
        public void onNext(TiktokModel tiktokModel) {
            Utils.hideProgressDialog(activity);
            try {
                if (tiktokModel.getResponsecode().equals("200")) {
                    Utils.startDownload(tiktokModel.getData().getMainvideo(), Utils.RootDirectoryOther, Download_MainActivity.this, "tiktok_" + System.currentTimeMillis() + ".mp4");
                    urlInput.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Reads photo.main_mv_urls[0].url from the share response. If any step is missing, the call
     * throws and the no_media_on_snackvideo toast is shown.
     */
    public final DisposableObserver<JsonObject> snackVideoCallback = new DisposableObserver<JsonObject>() {
        @Override
        public void onComplete() {
            Utils.hideProgressDialog(activity);
        }

        @Override
        public void onError(Throwable th) {
            Utils.hideProgressDialog(activity);
            th.printStackTrace();
        }

        @Override
        public void onNext(JsonObject jsonObject) {
            Utils.hideProgressDialog(activity);
            try {
                videoUrl = jsonObject.get("photo").getAsJsonObject().get("main_mv_urls").getAsJsonArray().get(0).getAsJsonObject().get("url").getAsString();

                Utils.startDownload(videoUrl, Utils.RootDirectoryOther, Download_MainActivity.this, "snackvideo_" + System.currentTimeMillis() + ".mp4");
                videoUrl = "";
                urlInput.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                Utils.setToast(activity, getResources().getString(R.string.no_media_on_snackvideo));
            }
        }
    };


    /**
     * Each FetchTask below loads a page with Jsoup in doInBackground. Then, on the main thread in
     * onPostExecute, it hides the progress dialog, extracts one media URL and starts the download.
     * This one reads the og:video:secure_url meta tag.
     */
    public class ChingariFetchTask extends AsyncTask {

        public org.jsoup.nodes.Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                // On IOException the document stays null. onPostExecute then throws on that null
                // and its catch logs it, so a failed fetch ends with only the dialog closed.
                document = Jsoup.connect((String) objects[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Object o) {
            org.jsoup.nodes.Document document = (org.jsoup.nodes.Document) o;
            Utils.hideProgressDialog(activity);
            try {
                // first() returns null when the tag is absent, which throws into the catch; an
                // empty content value skips the download.
                videoUrl = document.select("meta[property=\"og:video:secure_url\"]").first().attr("content");
                if (!videoUrl.equals("")) {
                    Utils.startDownload(videoUrl, Utils.RootDirectoryOther, Download_MainActivity.this, "chingari_" + System.currentTimeMillis() + ".mp4");
                    videoUrl = "";
                    urlInput.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the page's __NEXT_DATA__ script as JSON and takes props.pageProps.video.videoUrl.
     */
    public class MitronFetchTask extends AsyncTask {

        public org.jsoup.nodes.Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                document = Jsoup.connect((String) objects[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Object o) {
            org.jsoup.nodes.Document document = (org.jsoup.nodes.Document) o;
            Utils.hideProgressDialog(activity);
            try {
                String st = document.select("script[id=\"__NEXT_DATA__\"]").first().data();
                if (!st.equals("")) {
                    JSONObject obj = new JSONObject(st);
                    videoUrl = obj.getJSONObject("props").getJSONObject("pageProps").getJSONObject("video").getString("videoUrl");
                    Utils.startDownload(videoUrl, Utils.RootDirectoryOther, Download_MainActivity.this, "mitron_" + System.currentTimeMillis() + ".mp4");
                    videoUrl = "";
                    urlInput.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class RoposoFetchTask extends AsyncTask {

        public org.jsoup.nodes.Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                document = Jsoup.connect((String) objects[0]).get();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Object o) {
            org.jsoup.nodes.Document document = (org.jsoup.nodes.Document) o;
            Utils.hideProgressDialog(activity);
            try {
                // Both og:video and og:video:url must be present, since a missing tag throws here,
                // and the value kept is the one from og:video:url.
                videoUrl = document.select("meta[property=\"og:video\"]").first().attr("content");
                videoUrl = document.select("meta[property=\"og:video:url\"]").first().attr("content");
                if (videoUrl.equals("")) {
                    return;
                }
            } catch (NullPointerException e) {
                // This handler covers a null document as well as a missing tag, and it returns
                // without downloading.
                e.printStackTrace();
                return;
            }
            try {
                Utils.startDownload(videoUrl, Utils.RootDirectoryOther, Download_MainActivity.this, "roposo_" + System.currentTimeMillis() + ".mp4");
                videoUrl = "";
                urlInput.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the og:video:secure_url meta tag; a null document or missing tag ends in the
     * NullPointerException handler.
     */
    public class ShareChatFetchTask extends AsyncTask {

        public org.jsoup.nodes.Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                document = Jsoup.connect((String) objects[0]).get();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Object o) {
            org.jsoup.nodes.Document document = (org.jsoup.nodes.Document) o;
            Utils.hideProgressDialog(activity);
            try {
                videoUrl = document.select("meta[property=\"og:video:secure_url\"]").first().attr("content");
                Log.e("onPostExecute: ", videoUrl);
                if (videoUrl.equals("")) {
                    return;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                return;
            }
            try {
                Utils.startDownload(videoUrl, Utils.RootDirectoryOther, Download_MainActivity.this, "sharechat_" + System.currentTimeMillis() + ".mp4");
                videoUrl = "";
                urlInput.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the page's __NEXT_DATA__ script as JSON and takes
     * props.pageProps.detail.data.mp4_url.
     */
    public class JoshFetchTask extends AsyncTask {

        public org.jsoup.nodes.Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                document = Jsoup.connect((String) objects[0]).get();

            } catch (IOException e) {
                e.printStackTrace();
            }

            return document;
        }

        @Override
        public void onPostExecute(Object o) {
            org.jsoup.nodes.Document document = (org.jsoup.nodes.Document) o;
            Utils.hideProgressDialog(activity);
            try {
                String st = document.select("script[id=\"__NEXT_DATA__\"]").first().data();
                if (!st.equals("")) {
                    JSONObject obj = new JSONObject(st);
                    videoUrl = obj.getJSONObject("props").getJSONObject("pageProps").getJSONObject("detail").getJSONObject("data").getString("mp4_url");
                    Utils.startDownload(videoUrl, Utils.RootDirectoryOther, Download_MainActivity.this, "josh_" + System.currentTimeMillis() + ".mp4");
                    videoUrl = "";
                    urlInput.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Extracts the window.data object from the page HTML with windowDataPattern and takes its
     * video_url.
     */
    public class LikeeFetchTask extends AsyncTask {

        public org.jsoup.nodes.Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                document = Jsoup.connect((String) objects[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Object o) {
            org.jsoup.nodes.Document document = (org.jsoup.nodes.Document) o;

            Utils.hideProgressDialog(activity);

            try {
                // The loop keeps the last match in the page. With no match, jsonStr stays empty,
                // new JSONObject throws and the catch ends the task.
                Matcher matcher = windowDataPattern.matcher(document.html());
                String jsonStr = "";
                while (matcher.find()) {
                    // The prefix is stripped and every semicolon is removed, including any inside
                    // JSON strings. Example: window.data = {"video_url":"a_4.mp4"}; becomes
                    // {"video_url":"a_4.mp4"}. The prefix is removed only when it is written with
                    // exactly one space on each side of =.
                    jsonStr = matcher.group().replaceFirst("window.data = ", "").replace(";", "");
                }
                JSONObject obj = new JSONObject(jsonStr);
                // Every _4 in the URL is removed, so a_4.mp4 becomes a.mp4.
                videoUrl = obj.getString("video_url").replace("_4", "");
                if (!videoUrl.equals("")) {
                    Utils.startDownload(videoUrl, Utils.RootDirectoryOther, Download_MainActivity.this, "likee_" + System.currentTimeMillis() + ".mp4");
                    videoUrl = "";
                    urlInput.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches window.data followed by one space, optional whitespace, =, and the shortest {...}
     * that is followed by };. Because . does not match line breaks, the object must sit on one
     * line.
     */
    public Pattern windowDataPattern = Pattern.compile("window\\.data \\s*=\\s*(\\{.+?\\});");


    /**
     * Scrapes a snackvideo page for the window.__INITIAL_STATE__ script, reads its shortUrl and
     * hands it to fetchSnackVideoShare, which makes the download request.
     */
    public class SnackVideoShareFetchTask extends AsyncTask {

        public org.jsoup.nodes.Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                document = Jsoup.connect((String) objects[0]).get();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Object o) {
            org.jsoup.nodes.Document document = (org.jsoup.nodes.Document) o;
            Utils.hideProgressDialog(activity);
            String jsonStr = "";
            try {
                for (org.jsoup.nodes.Element node : document.select("script")) {
                    String scriptText = node.data();
                    if (scriptText.contains("window.__INITIAL_STATE__")) {
                        // The JSON is cut from the first { up to the first }; and the closing
                        // brace is added back. Example: window.__INITIAL_STATE__={"a":1}; gives
                        // {"a":1}.
                        int i = scriptText.indexOf("{");
                        int j = scriptText.indexOf("};");
                        jsonStr = scriptText.substring(i, j) + "}";
                        break;
                    }
                }
                if (jsonStr.equals("")) {
                    return;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                return;
            }
            try {
                JSONObject obj = new JSONObject(jsonStr);
                // This value is not used further, because videoUrl is cleared after the call
                // below. A missing sharePhoto or mp4Url still throws and stops the task before the
                // short link is requested.
                videoUrl = obj.getJSONObject("sharePhoto").getString("mp4Url");
                // fetchSnackVideoShare shows its own progress dialog, which snackVideoCallback
                // hides.
                fetchSnackVideoShare(obj.getString("shortUrl"));
                videoUrl = "";
                urlInput.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the og:video meta tag of the fetched page and names the file after the URL's last path
     * segment.
     */
    public class FacebookFetchTask extends AsyncTask {

        public org.jsoup.nodes.Document document;
        public String content;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                document = Jsoup.connect((String) objects[0]).get();
                content = Jsoup.connect((String) objects[0]).get().data();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Object o) {
            org.jsoup.nodes.Document document = (org.jsoup.nodes.Document) o;

            Utils.hideProgressDialog(activity);
            try {
                videoUrl = document.select("meta[property=\"og:video\"]").first().attr("content");
                if (videoUrl.equals("")) {
                    return;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                return;
            }
            try {
                Utils.startDownload(videoUrl, Utils.RootDirectoryOther, activity, getFileNameFromUrl(videoUrl));
                videoUrl = "";
                urlInput.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Names a file after the last segment of the URL path, leaving out any query string; a path
     * /v/t42/clip.mp4 gives clip.mp4. An unparsable URL falls back to <millis>.mp4.
     */
    public String getFileNameFromUrl(String url) {
        try {
            return new File(new URL(url).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }

    /**
     * Both branches take the last path segment; type only picks the fallback extension, .jpg for
     * image and .mp4 for anything else.
     */
    public String getMediaFileName(String url, String type) {
        if (type.equals("image")) {
            try {
                return new File(new URL(url).getPath()).getName();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return System.currentTimeMillis() + ".jpg";
            }
        } else {
            try {
                return new File(new URL(url).getPath()).getName();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return System.currentTimeMillis() + ".mp4";
            }
        }
    }

    /**
     * Same naming as getFileNameFromUrl, with <millis>.png as the fallback.
     */
    public String getImageFileName(String url) {
        try {
            return new File(new URL(url).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".png";
        }
    }

    /**
     * Same naming as getFileNameFromUrl, with <millis>.mp4 as the fallback.
     */
    public String getVideoFileName(String url) {
        try {
            return new File(new URL(url).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }

}
