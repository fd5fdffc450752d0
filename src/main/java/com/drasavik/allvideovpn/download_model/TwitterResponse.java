/*
 * Gson fills videos with one Video per media entry, each holding its url and the type string as
 * sent; the list is null when the answer has no videos key.
 */
package com.drasavik.allvideovpn.download_model;

import java.util.List;

/**
 * The Twitter downloader API's answer: a tweet's media, each with its URL and type.
 */
public class TwitterResponse {
    private List<Video> videos;

    public List<Video> getVideos() {
        return videos;
    }

    public static class Video {
        private String url;
        private String type;

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }
    }
}
