/*
 * Gson maps the JSON "edges" array onto edgeModel, with each entry a NodeModel wrapping node data;
 * the list is null when the key is missing.
 */
package com.drasavik.allvideovpn.download_model.FBStoryModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A list of story edges ("edges"): the story buckets of the users with stories, or the stories of
 * one bucket.
 */
public class EdgesModel {
    @SerializedName("edges")
    private ArrayList<NodeModel> edgeModel;

    public ArrayList<NodeModel> getEdgeModel() {
        return edgeModel;
    }
}
