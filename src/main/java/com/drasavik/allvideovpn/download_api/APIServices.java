package com.drasavik.allvideovpn.download_api;

import com.drasavik.allvideovpn.download_model.TiktokModel;
import com.drasavik.allvideovpn.download_model.TwitterResponse;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The download APIs, each called at the full URL its caller gives.
 */
public interface APIServices {
    /** An Instagram post's ?__a=1 answer, asked with the session cookie. */
    @GET
    Observable<JsonObject> callResult(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);

    /** The media of the tweet with this id. */
    @FormUrlEncoded
    @POST
    Observable<TwitterResponse> callTwitter(@Url String url, @Field("id") String id);

    /** The video behind a TikTok, Moj or MX TakaTak link. */
    @FormUrlEncoded
    @POST
    Observable<TiktokModel> getTiktokData(@Url String url, @Field("url") String link);

    /** A SnackVideo short link's share answer; sig signs the URL's query and these fields. */
    @FormUrlEncoded
    @POST
    Observable<JsonObject> callSnackVideo(@Url String url, @Field("shortKey") String shortKey, @Field("os") String os, @Field("sig") String sig, @Field("client_key") String clientKey);

    /** The stories of the accounts the logged-in user follows, asked with the stored session cookie. */
    @GET
    Observable<JsonObject> getStoriesApi(@Url String url, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
}
