/*
 * Gson reads the answer's responsecode, kept as a string, and the video URL in data.mainvideo;
 * each is null when its key is absent.
 */
package com.drasavik.allvideovpn.download_model;

/**
 * The answer of the video API at Utils.TikTokUrl (TikTok, Moj, MX TakaTak links).
 */
public class TiktokModel {
    private String responsecode;
    private Data data;

    public String getResponsecode() {
        return responsecode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String mainvideo;

        public String getMainvideo() {
            return mainvideo;
        }
    }
}
