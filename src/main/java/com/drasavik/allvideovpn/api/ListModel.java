/*
 * Plain data holder with public fields and no logic. Gson writes the fields and other code reads
 * them directly.
 */
package com.drasavik.allvideovpn.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad configuration the splash fetches. Gson fills each field from the JSON key in its
 * annotation; a key missing from the response leaves the value set here.
 */
public class ListModel {
    @SerializedName("activity_count")
    public Integer activityCount;

    @SerializedName("display_ads_order")
    public List<String> displayAdsOrder = new ArrayList<>();

    @SerializedName("display_loader")
    public boolean displayLoader;

    @SerializedName("allow_ad_delay")
    public boolean allowAdDelay;

    @SerializedName("ad_delay")
    public int adDelay;

    @SerializedName("admob")
    public CommonModel adMob = new CommonModel();

    @SerializedName("gg")
    public CommonModel gg = new CommonModel();

    @SerializedName("custom_native")
    public boolean customNative;

    @SerializedName("flashing_native")
    public boolean flashingNative;

    @SerializedName("click_direction")
    public String clickDirection = "";

    @SerializedName("privacy_policy_url")
    public String privacyPolicyUrl = "";
}
