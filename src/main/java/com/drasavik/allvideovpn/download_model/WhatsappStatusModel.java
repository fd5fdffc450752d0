/*
 * Holds one status file's details, all fixed at construction without checks, so null values pass
 * through unchanged. uri and path both refer to the file, one as an Android Uri and one as an
 * absolute path string, for callers that need either form.
 */
package com.drasavik.allvideovpn.download_model;

import android.net.Uri;

/**
 * One WhatsApp status file: a title, its file URI, its absolute path and its file name.
 */
public class WhatsappStatusModel {
    private final String name;
    private final Uri uri;
    private final String path;
    private final String filename;

    public WhatsappStatusModel(String name, Uri uri, String path, String filename) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.filename = filename;
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public String getFilename() {
        return filename;
    }
}
