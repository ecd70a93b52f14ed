/*
 * Declares three form-encoded POST calls relative to the client's base URL. Each sends its map as
 * form fields and returns a Retrofit Call, which does nothing until it is executed or enqueued.
 */
package com.android.retrofitdemo;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The requests made through Retrofit; each posts its map as form fields.
 */
public interface Api {

    @FormUrlEncoded
    @POST("userAccountResource/forgotPassword")
    Call<String> forgetPasswordMethod(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("personImage/removeImage")
    Call<String> removeProfilePictureMethod(@Header("Authorization") String authKey, @FieldMap HashMap<String, String> params);

    /**
     * The body is read into a Gson JsonObject, while the other two calls take the body as a raw
     * String.
     */
    @FormUrlEncoded
    @POST("serviceRequest/withdrawRequest")
    Call<JsonObject> withdrawRequestMethod(@Header("Authorization") String token, @FieldMap Map<String, String> params);
}
