package com.oblaro.academiaau.fastnetworking;

/**
 * Receives the saved file's path, or the error text, on the main thread.
 */
public interface DownloadListener {
    void onSuccess(String path);

    void onFailure(String error);
}
