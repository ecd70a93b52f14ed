/*
 * Encodes a string body as UTF-8 with the given content type and passes it to
 * DownloadFileFromURLTask.download. Because the body is non-null, download sends it as a POST and
 * saves the answer as the named file in the app folder.
 */
package com.oblaro.academiaau.fastnetworking;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POSTs body with the given content type and saves the returned file as fileName in the
 * app-specific folder folderName.
 */
public class DownloadFileFromURLTask2 {

    private final Context mContext;
    private final String url;
    private final String folderName;
    private final String fileName;
    private final String body;
    private final String contentType;
    private final DownloadListener downloadListener;

    public DownloadFileFromURLTask2(Context context, String url, String folderName, String fileName, String body, String contentType, DownloadListener downloadListener) {
        this.mContext = context;
        this.url = url;
        this.folderName = folderName;
        this.fileName = fileName;
        this.body = body;
        this.contentType = contentType;
        this.downloadListener = downloadListener;
    }

    public void execute() {
        // body.getBytes runs here, outside download's error handling, so a null body throws to the
        // caller instead of reaching the listener. MediaType.parse gives null for a malformed
        // type, which leaves the body untyped.
        DownloadFileFromURLTask.download(mContext, url, RequestBody.create(body.getBytes(StandardCharsets.UTF_8), MediaType.parse(contentType)), folderName, fileName, downloadListener);
    }
}
