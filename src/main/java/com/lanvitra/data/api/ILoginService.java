/*
 * Posts a prebuilt login body to the secure login handler and returns the raw response body,
 * leaving all parsing to the caller.
 */
package com.lanvitra.data.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ILoginService {
    @POST("secure/raas/loginhandler.aspx")
    Call<ResponseBody> login(@Body RequestBody loginData);
}
