/*
 * Each field keeps its JSON key through @SerializedName. previewImage is held as a raw JsonObject,
 * so reading its "uri" is left to whoever uses it. A key absent from the answer leaves its field
 * null, for example playable_url_quality_hd when the answer has none.
 */
package com.drasavik.allvideovpn.download_model.FBStoryModel;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * A story's photo or video: "__typename" says which ("Photo", "Video"), "previewImage" holds the
 * image's "uri", and a video's HD file is at "playable_url_quality_hd".
 */
public class MediaDataModel {
    @SerializedName("__typename")
    private String __typename;

    @SerializedName("previewImage")
    private JsonObject previewImage;

    @SerializedName("playable_url_quality_hd")
    private String playable_url_quality_hd;

    public String get__typename() {
        return __typename;
    }

    public JsonObject getPreviewImage() {
        return previewImage;
    }

    public String getPlayable_url_quality_hd() {
        return playable_url_quality_hd;
    }
}
