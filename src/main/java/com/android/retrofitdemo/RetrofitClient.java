package com.android.retrofitdemo;

import android.os.Handler;
import android.os.Looper;

import com.oblaro.academiaau.utils.ProjectUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The Retrofit API on the app's OkHttp client. Plain-text answers are read by the scalars
 * converter, JSON ones by Gson.
 */
public class RetrofitClient {

    private static final String BASE_URL = "https://academia.example/rest/";
    private static Api api;

    private RetrofitClient() {
    }

    public static synchronized Api getInstance() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(ProjectUtils.getSessionTimeout())
                    // answers on the main thread, as Retrofit does on a device
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }
}
