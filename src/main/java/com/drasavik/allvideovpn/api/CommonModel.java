/*
 * A Gson data model whose six string-list fields are filled from the JSON keys named in their
 * annotations. Each list starts empty, so a key absent from the JSON leaves an empty list rather
 * than null.
 */
package com.drasavik.allvideovpn.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommonModel {
    @SerializedName("add_id")
    public List<String> appIds = new ArrayList();

    @SerializedName("interstitial_ad")
    public List<String> interstitialAd = new ArrayList();

    @SerializedName("banner_ad")
    public List<String> bannerAd = new ArrayList();

    @SerializedName("video_ad")
    public List<String> videoAd = new ArrayList();

    @SerializedName("native_ad")
    public List<String> nativeAd = new ArrayList();

    @SerializedName("app_open_id")
    public List<String> appOpenId = new ArrayList();
}
