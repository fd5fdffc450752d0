/*
 * Gathers the helpers the download screens share. One set computes the folders under the public
 * Downloads directory and hands URLs to the system DownloadManager. Another sends files to other
 * apps through the FileProvider or launches those apps, and deleteFiles asks MediaStore for a
 * user-confirmed delete. A single static ProgressDialog is shared across screens, so
 * showProgressDialog and hideProgressDialog must be called in pairs from whichever activity is
 * showing. Only isNetworkAvailable needs an instance, for its Context; everything else is static.
 */
package com.drasavik.allvideovpn.download_util;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The download folders, the DownloadManager request, sharing and opening other apps, and the
 * progress dialog and toasts that the download screens share.
 */
public class Utils {
    public static final String RootDirectoryOther = "/AllVideoDownloader/Other/";
    public static final String RootDirectoryInsta = "/AllVideoDownloader/Instagram/";
    public static final String RootDirectoryFacebook = "/AllVideoDownloader/Facebook/";
    public static final String RootDirectoryWhatsapp = "/AllVideoDownloader/Whatsapp/";
    /**
     * Computed once when the class loads, for example Downloads/AllVideoDownloader/Instagram/; the
     * Other folder has no such field and is computed on each use.
     */
    public static File RootDirectoryInstaShow = downloads(RootDirectoryInsta);
    public static File RootDirectoryFacebookShow = downloads(RootDirectoryFacebook);
    public static File RootDirectoryWhatsappShow = downloads(RootDirectoryWhatsapp);
    public static final String TikTokUrl = "https://tiktok-api.example/api/v1/video";
    private static final String AUTHORITY = "com.drasavik.allvideo.vpn.provider";
    /**
     * Only one dialog exists at a time; a new show replaces the old one.
     */
    private static ProgressDialog progressDialog;
    private final Context context;

    public Utils(Context context) {
        this.context = context;
    }

    private static File downloads(String folder) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folder);
    }

    public static void createFileFolder() {
        // mkdirs also creates missing parents and does nothing when the folder already exists, so
        // repeated calls are harmless.
        RootDirectoryInstaShow.mkdirs();
        RootDirectoryFacebookShow.mkdirs();
        RootDirectoryWhatsappShow.mkdirs();
        downloads(RootDirectoryOther).mkdirs();
    }

    public static void setToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showProgressDialog(Activity activity) {
        // Dismissing first means two show calls in a row never leave an earlier dialog stranded on
        // screen.
        hideProgressDialog(activity);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so the user can't close it; only hideProgressDialog does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog(Activity activity) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show always starts from a new
        // dialog.
        progressDialog = null;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNullOrEmpty(String text) {
        // Whitespace-only text and the literal string "null" both count as empty: "  " and "null"
        // give true, while "NULL" gives false.
        return text == null || text.trim().isEmpty() || text.equals("null");
    }

    /** Hands the URL to the system DownloadManager, saving it as folder + fileName under Downloads. */
    public static void startDownload(String url, String folder, Context context, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Either Wi-Fi or mobile data may carry the download.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle(fileName);
        request.setDescription("Downloading");
        // The notification stays up after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The folder constants begin and end with "/", so "/AllVideoDownloader/Instagram/" +
        // "a.mp4" becomes that path inside Downloads.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, folder + fileName);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // The toast reports that the request was queued, not that the file arrived.
        setToast(context, "Download started");
    }

    /** Opens the app with this package, or says that it is not installed. */
    public static void OpenApp(Context context, String packageName) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the package has no launcher entry or can't
        // be seen, and both cases show the same toast.
        if (launch == null) {
            setToast(context, "App is not installed");
        } else {
            context.startActivity(launch);
        }
    }

    /** Opens the app with this package through its launcher entry (package visibility, Android 11). */
    public static void startApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        // Required when context is not an Activity, since starting an activity from another
        // context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            setToast(context, "App is not installed");
        }
    }

    public static void shareImage(Context context, String path) {
        share(context, path, "image/*", null);
    }

    public static void shareVideo(Context context, String path) {
        share(context, path, "video/*", null);
    }

    public static void shareImageVideoOnWhatsapp(Context context, String path, boolean isVideo) {
        share(context, path, isVideo ? "video/*" : "image/*", "com.whatsapp");
    }

    public static void shareImageVideoOnFb(Context context, String path, boolean isVideo) {
        share(context, path, isVideo ? "video/*" : "image/*", "com.facebook.katana");
    }

    public static void shareImageVideoOnInsta(Context context, String path, boolean isVideo) {
        share(context, path, isVideo ? "video/*" : "image/*", "com.instagram.android");
    }

    /** Sends the file through the FileProvider, to one app when packageName is given, else through the chooser. */
    private static void share(Context context, String path, String type, String packageName) {
        // getUriForFile throws IllegalArgumentException for a path outside the provider's
        // configured roots, and that error reaches the caller; only ActivityNotFoundException is
        // handled below.
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The receiving app gets read access to this one content URI only.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            if (packageName == null) {
                context.startActivity(Intent.createChooser(intent, "Share via"));
            } else {
                // Limiting the intent to one package means a missing app surfaces as
                // ActivityNotFoundException instead of opening a chooser.
                intent.setPackage(packageName);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            setToast(context, "App is not installed");
        }
    }

    /**
     * Android 11+: asks the user, through MediaStore, to delete these files. The answer comes to
     * the activity's onActivityResult under requestCode; resultIntent fills in the request.
     */
    public static void deleteFiles(List<File> files, int requestCode, Activity activity, Intent resultIntent) {
        ContentResolver resolver = activity.getContentResolver();
        // The external Files collection covers every media type, so images and videos are matched
        // alike.
        Uri collection = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
        List<Uri> uris = new ArrayList<>();
        for (File file : files) {
            // Files are matched by their absolute path in the DATA column; files MediaStore hasn't
            // indexed give no row and are skipped silently.
            Cursor cursor = resolver.query(collection, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
            if (cursor != null) {
                // Only the first matching row's id is used for each file.
                if (cursor.moveToFirst()) {
                    uris.add(ContentUris.withAppendedId(collection, cursor.getLong(0)));
                }
                cursor.close();
            }
        }
        // When no file matched, no system dialog appears.
        if (uris.isEmpty()) {
            setToast(activity, "File not found");
            return;
        }
        try {
            // All matched files go into one request, so the user confirms them together;
            // MediaStore.createDeleteRequest needs Android 11 or later.
            activity.startIntentSenderForResult(MediaStore.createDeleteRequest(resolver, uris).getIntentSender(),
                    requestCode, resultIntent, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            setToast(activity, "Can't delete this file");
        }
    }
}
