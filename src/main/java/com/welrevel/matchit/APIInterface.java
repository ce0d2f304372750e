/*
 * Declares the Retrofit endpoint that fetches the Android version information as a raw response
 * body.
 */
package com.welrevel.matchit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterface {
    @GET("api/v1/match_app/version/matchit?os=android")
    Call<ResponseBody> getVersion();
}
