/*
 * Retrofit interface: requestip("json") sends GET / with format=json against the client's base URL
 * and parses the body into ApiResponse.
 */
package com.drasavik.allvideovpn.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * ipify: this device's public IP address, in the format asked for ("json").
 */
public interface RestApis {
    @GET("/")
    Call<ApiResponse> requestip(@Query("format") String format);
}
