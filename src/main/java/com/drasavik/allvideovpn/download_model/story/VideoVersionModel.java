/*
 * Gson fills url with the address of one video encoding, or null.
 */
package com.drasavik.allvideovpn.download_model.story;

/**
 * One encoding of a story video.
 */
public class VideoVersionModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
