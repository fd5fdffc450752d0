/*
 * Gson fills a story item's fields by their JSON names. media_type stays 0 when the key is absent,
 * and the rule above treats 0 as an image. video_versions and image_versions2 are null when their
 * keys are missing.
 */
package com.drasavik.allvideovpn.download_model.story;

import java.util.ArrayList;

/**
 * One story item of the stories answer. media_type 2 is a video (video_versions), anything else an
 * image (image_versions2).
 */
public class ItemModel {
    private String id;
    private int media_type;
    private ArrayList<VideoVersionModel> video_versions;
    private ImageVersionModel image_versions2;

    public String getId() {
        return id;
    }

    public int getMedia_type() {
        return media_type;
    }

    public ArrayList<VideoVersionModel> getVideo_versions() {
        return video_versions;
    }

    public ImageVersionModel getImage_versions2() {
        return image_versions2;
    }
}
