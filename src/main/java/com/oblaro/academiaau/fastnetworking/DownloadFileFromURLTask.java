/*
 * Fetches a URL with the stored Authorization header on the shared OkHttp client and streams the
 * answer into a file in a per-app folder. The constructor only stores its arguments. execute
 * starts a GET through the static download method, which DownloadFileFromURLTask2 also uses for
 * its POST. download runs the call asynchronously and posts the saved path, or the error text, to
 * the listener on the main thread.
 */
package com.oblaro.academiaau.fastnetworking;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper;
import com.oblaro.academiaau.utils.ProjectUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads url with the signed-in user's Authorization header and saves it as fileName in the
 * app-specific folder folderName.
 */
public class DownloadFileFromURLTask {

    private final Context mContext;
    private final String url;
    private final String folderName;
    private final String fileName;
    private final DownloadListener downloadListener;

    public DownloadFileFromURLTask(Context context, String url, String folderName, String fileName, DownloadListener downloadListener) {
        this.mContext = context;
        this.url = url;
        this.folderName = folderName;
        this.fileName = fileName;
        this.downloadListener = downloadListener;
    }

    /**
     * The body passed on is null, so this is a GET.
     */
    public void execute() {
        download(mContext, url, null, folderName, fileName, downloadListener);
    }

    /**
     * GET when body is null, otherwise POST of body.
     */
    static void download(Context context, String url, okhttp3.RequestBody body, String folderName, String fileName, DownloadListener listener) {
        // The handler is bound to the main looper, so results from OkHttp's worker-thread
        // callbacks reach the listener on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            // OkHttp requires no body for GET and a body for POST. A mismatch, or an unparseable
            // URL, throws here and is caught by the outer catch.
            Request request = new Request.Builder().url(url).method(body == null ? "GET" : "POST", body)
                    .header("Authorization", NetworkCalls.authorization(context)).build();
            // The folder is resolved and created before the request is sent, so it already exists
            // when the callback writes into it.
            File folder = ScopedStorageHelper.getAppSpecificAlbumStorageDir(context, folderName);
            ProjectUtils.getSessionTimeout().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.post(() -> listener.onFailure(String.valueOf(e.getMessage())));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Try-with-resources closes the body on every path, including the early return
                    // for an error answer.
                    try (ResponseBody responseBody = response.body()) {
                        if (!response.isSuccessful() || responseBody == null) {
                            String error = responseBody != null ? responseBody.string() : "";
                            // An error answer's body text becomes the message. An empty or missing
                            // body falls back to the status code and reason, such as "404 Not
                            // Found".
                            String message = error.isEmpty() ? response.code() + " " + response.message() : error;
                            handler.post(() -> listener.onFailure(message));
                            return;
                        }
                        // FileOutputStream truncates an existing file of the same name, so an
                        // earlier download is overwritten.
                        File file = new File(folder, fileName);
                        try (InputStream in = responseBody.byteStream(); OutputStream out = new FileOutputStream(file)) {
                            // The copy works in 8 KB chunks, so the whole download is never held
                            // in memory at once.
                            byte[] buffer = new byte[8192];
                            int count;
                            while ((count = in.read(buffer)) != -1) {
                                out.write(buffer, 0, count);
                            }
                        }
                        // Success is posted only after both streams have closed, so the listener
                        // gets a fully written file.
                        handler.post(() -> listener.onSuccess(file.getAbsolutePath()));
                    } catch (IOException e) {
                        // A read or write failure partway through, such as a dropped connection or
                        // an unwritable folder, is reported as an error.
                        handler.post(() -> listener.onFailure(String.valueOf(e.getMessage())));
                    }
                }
            });
        } catch (RuntimeException e) {
            // Handles what is thrown while the request is built, before any call starts, and
            // reports it the same way as a network failure.
            handler.post(() -> listener.onFailure(String.valueOf(e.getMessage())));
        }
    }
}
