/*
 * Gson puts an attachment's "media" object here; getMediaDataModel returns null when the
 * attachment has no media key.
 */
package com.drasavik.allvideovpn.download_model.FBStoryModel;

import com.google.gson.annotations.SerializedName;

/**
 * One attachment of a story; its "media" is the photo or video.
 */
public class MediaModel {
    @SerializedName("media")
    private MediaDataModel mediaDataModel;

    public MediaDataModel getMediaDataModel() {
        return mediaDataModel;
    }
}
