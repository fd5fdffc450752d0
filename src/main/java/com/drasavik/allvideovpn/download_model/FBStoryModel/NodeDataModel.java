/*
 * One class serves both levels of the story tree, so only some fields are filled for a given node:
 * a bucket carries its id and owner data, a story its attachments, and Gson leaves the rest null.
 * story_bucket_owner and owner stay raw JsonObjects, and callers read names and pictures out of
 * them.
 */
package com.drasavik.allvideovpn.download_model.FBStoryModel;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A story bucket (id, its owner's name and profile picture) or a story (its attachments).
 */
public class NodeDataModel {
    @SerializedName("id")
    private String id;

    @SerializedName("attachments")
    private ArrayList<MediaModel> attachmentsList;

    @SerializedName("story_bucket_owner")
    private JsonObject story_bucket_owner;

    @SerializedName("owner")
    private JsonObject owner;

    public String getId() {
        return id;
    }

    public ArrayList<MediaModel> getAttachmentsList() {
        return attachmentsList;
    }

    public JsonObject getStory_bucket_owner() {
        return story_bucket_owner;
    }

    public JsonObject getOwner() {
        return owner;
    }
}
