/*
 * Wraps the "node" object of one edge; EdgesModel lists these, and getNodeDataModel returns the
 * bucket or story fields.
 */
package com.drasavik.allvideovpn.download_model.FBStoryModel;

import com.google.gson.annotations.SerializedName;

/**
 * One edge; its "node" holds the bucket or story data.
 */
public class NodeModel {
    @SerializedName("node")
    private NodeDataModel nodeDataModel;

    public NodeDataModel getNodeDataModel() {
        return nodeDataModel;
    }
}
