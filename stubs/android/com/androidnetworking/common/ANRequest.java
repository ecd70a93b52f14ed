// Stand-in for the Fast Android Networking library (not that library): only the members the app calls.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {

    private final GetRequestBuilder builder;

    private ANRequest(GetRequestBuilder builder) {
        this.builder = builder;
    }

    /**
     * Sends the GET on the builder's client; the listener runs on the main thread. A failed
     * connection gives error code 0, an HTTP error its status code.
     */
    public void getAsString(StringRequestListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        OkHttpClient client = builder.okHttpClient != null ? builder.okHttpClient : new OkHttpClient();
        Request request;
        try {
            request = new Request.Builder().url(builder.url).get().build();
        } catch (IllegalArgumentException e) {
            handler.post(() -> listener.onError(new ANError(0, e.getMessage())));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> listener.onError(new ANError(0, e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body != null ? body.string() : "";
                    if (response.isSuccessful()) {
                        handler.post(() -> listener.onResponse(text));
                    } else {
                        handler.post(() -> listener.onError(new ANError(response.code(), text)));
                    }
                } catch (IOException e) {
                    handler.post(() -> listener.onError(new ANError(0, e.getMessage())));
                }
            }
        });
    }

    public static class GetRequestBuilder {
        private final String url;
        private OkHttpClient okHttpClient;
        private Priority priority;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        /**
         * The priority is stored but never read, so requests are not scheduled by it as they are
         * in the library. Each one is enqueued on OkHttp at once.
         */
        public GetRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
