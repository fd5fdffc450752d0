/*
 * Gson fills url with the address of one story image size, or null.
 */
package com.drasavik.allvideovpn.download_model.story;

/**
 * One size of a story image.
 */
public class CandidatesModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
