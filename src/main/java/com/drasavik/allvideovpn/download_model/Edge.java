/*
 * Gson reads a carousel item into Edge, whose Node says whether it is a video with a video_url or
 * an image given as display_resources sizes. ResponseModel.ShortcodeMedia extends Node, so a
 * single post and a carousel item share these fields.
 */
package com.drasavik.allvideovpn.download_model;

import java.util.List;

/**
 * One item of a carousel post.
 */
public class Edge {
    private Node node;

    public Node getNode() {
        return node;
    }

    /** A video (video_url) or an image (display_resources). */
    public static class Node {
        private boolean is_video;
        private String video_url;
        private List<ResponseModel.DisplayResource> display_resources;

        public boolean isIs_video() {
            return is_video;
        }

        public String getVideo_url() {
            return video_url;
        }

        public List<ResponseModel.DisplayResource> getDisplay_resources() {
            return display_resources;
        }
    }
}
