/*
 * Builds OkHttp requests for the app's REST calls and runs them on the shared client from
 * ProjectUtils.getSessionTimeout. Each public request method only chooses a verb, a body and two
 * header switches, then hands over to execute. execute checks connectivity, shows the activity's
 * progress dialog when asked, adds the headers and enqueues the call. dispatch delivers every
 * outcome on the main thread, hiding the dialog first. The id getters read stored session values,
 * and authorization also serves the download tasks.
 */
package com.oblaro.academiaau.fastnetworking;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.oblaro.academiaau.managers.SharedPrefrenceManager;
import com.oblaro.academiaau.utils.BaseActivity;
import com.oblaro.academiaau.utils.ConnectionDetector;
import com.oblaro.academiaau.utils.ProjectUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends the app's REST requests on the app's OkHttp client and hands the result to an Apicallback
 * on the main thread. The id getters give the signed-in student's values.
 */
public class NetworkCalls {

    /**
     * Because the charset is part of the type, OkHttp encodes the JSON strings as UTF-8 and sends
     * this type as the body's Content-Type.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Used when a caller passes a null context, and by the id getters for reading preferences.
     */
    private final Context mContext;

    public NetworkCalls(Context context) {
        this.mContext = context;
    }

    /**
     * isSuccess is true for a 2xx answer; response is then the body. On failure message is the
     * error text and response the error body (null when there was no answer).
     */
    public interface Apicallback {
        void onResponse(Boolean isSuccess, String message, String response);
    }

    /**
     * Sends both the Authorization header and a JSON Content-Type header. params become
     * percent-encoded query parameters.
     */
    public void getResponseWithGetMethod(Context context, String url, Boolean showDialog, Map<String, String> params, Apicallback apicallback) {
        execute(context, "GET", withQuery(url, params), null, true, true, showDialog, apicallback);
    }

    /**
     * Neither the Authorization header nor the Content-Type header is sent.
     */
    public void getResponseWithGetMethodWithoutHeader(Context context, String url, Boolean showDialog, Map<String, String> params, Apicallback apicallback) {
        execute(context, "GET", withQuery(url, params), null, false, false, showDialog, apicallback);
    }

    /**
     * Sends Authorization but leaves out the Content-Type header.
     */
    public void getResponseWithGetMethodWithoutContentType(Context context, String url, Boolean showDialog, Map<String, String> params, Apicallback apicallback) {
        execute(context, "GET", withQuery(url, params), null, true, false, showDialog, apicallback);
    }

    /**
     * params may be null when the form values are already in the URL.
     */
    public void getResponseWithPostMethodWithoutHeader(Context context, String url, Boolean showDialog, Map<String, String> params, Apicallback apicallback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // String.valueOf turns a null value into the text "null" instead of dropping the
                // field.
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // FormBody supplies its own urlencoded content type. No Authorization header is sent.
        execute(context, "POST", url, form.build(), false, false, showDialog, apicallback);
    }

    public void getResponseWithPostJSONObjectMethod(Context context, String url, Boolean showDialog, JSONObject jsonObject, Apicallback apicallback) {
        // A null object becomes the literal body "null". The JSON media type already sets the
        // body's type, so withContentType stays false.
        execute(context, "POST", url, RequestBody.create(String.valueOf(jsonObject), JSON), true, false, showDialog, apicallback);
    }

    public void getResponseWithPostJSONArrayMethod(Context context, String url, Boolean showDialog, JSONArray jsonArray, Apicallback apicallback) {
        execute(context, "POST", url, RequestBody.create(String.valueOf(jsonArray), JSON), true, false, showDialog, apicallback);
    }

    /**
     * The params go in the query, like the GET requests; the body is empty.
     */
    public void getResponseWithPutMethod(Context context, String url, Boolean showDialog, Map<String, String> params, Apicallback apicallback) {
        // An empty body is passed because OkHttp rejects PUT without one. The headers match
        // getResponseWithGetMethod.
        execute(context, "PUT", withQuery(url, params), RequestBody.create(new byte[0], null), true, true, showDialog, apicallback);
    }

    /**
     * Both maps become form-data parts: a File value is sent as a file part, anything else as text.
     */
    public void getResponseWithMultiPartMethod(Context context, String url, Boolean showDialog, Map<String, ?> params, Map<String, ?> files, Apicallback apicallback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // params are added before files, so the parts go out in that order. A null map is skipped.
        for (Map<String, ?> map : new Map[]{params, files}) {
            if (map == null) continue;
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof File) {
                    File file = (File) value;
                    // The type is guessed from the file extension; for example, photo.jpg gives
                    // image/jpeg. Unknown extensions fall back to application/octet-stream.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(file, MediaType.parse(type != null ? type : "application/octet-stream")));
                } else {
                    // Any other value, including numbers and null, is sent as its string form.
                    builder.addFormDataPart(entry.getKey(), String.valueOf(value));
                }
            }
        }
        // The multipart body carries its own boundary content type, so no Content-Type header is
        // added.
        execute(context, "POST", url, builder.build(), true, false, showDialog, apicallback);
    }

    public int getStudentId() {
        // The student id is read from the stored user id key.
        return prefs().getUserIDFromKey();
    }

    public int getPersonId() {
        return prefs().getPersonIDFromKey();
    }

    public int getParentPersonId() {
        return prefs().getParentPersonIDFromKey();
    }

    public int getAdmissionId() {
        return prefs().getAdmissionIDFromKey();
    }

    public String getAdmissionIds() {
        return prefs().getAdmissionIDsFromKey();
    }

    public int getPeriodId() {
        return prefs().getPeriodIDFromKey();
    }

    public int getBatchId() {
        return prefs().getBatchIDFromKey();
    }

    public int getAcademyLocationId() {
        return prefs().getAcademyLocationIDFromKey();
    }

    public int getPortalId() {
        return prefs().getPortalIDFromKey();
    }

    public int getProgramBatchSeatTypeId() {
        return prefs().getProgramBatchSeatTypeIdFromKey();
    }

    public long getFirebaseID() {
        return prefs().getFirebaseIDFromKey();
    }

    /**
     * A new manager is built on every call; this class caches none of the values.
     */
    private SharedPrefrenceManager prefs() {
        return new SharedPrefrenceManager(mContext);
    }

    /**
     * "<token type> <access token>" as stored by the login.
     */
    static String authorization(Context context) {
        SharedPrefrenceManager manager = new SharedPrefrenceManager(context);
        // For example, token type Bearer and token abc123 give "Bearer abc123".
        return manager.getTokenTypeFromKey() + " " + manager.getAccessTokenFromKey();
    }

    private static String withQuery(String url, Map<String, ?> params) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // An unparseable URL is returned unchanged. The request builder then throws on it, and
        // execute reports that as a failure.
        if (httpUrl == null || params == null || params.isEmpty()) {
            return url;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // OkHttp percent-encodes names and values, so a=1 and b="x y" give ?a=1&b=x%20y. A
            // null value adds the name alone.
            builder.addQueryParameter(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
        }
        return builder.build().toString();
    }

    private void execute(Context context, String method, String url, RequestBody body, boolean withAuth, boolean withContentType, Boolean showDialog, Apicallback apicallback) {
        // A null context falls back to the one given at construction.
        Context ctx = context != null ? context : mContext;
        // When offline, nothing is sent, but the callback still runs on the main thread with
        // isSuccess false and a null response.
        if (!ConnectionDetector.isConnectingToInternet(ctx)) {
            dispatch(null, apicallback, false, "Please check your network connection", null);
            return;
        }
        // The dialog is shown only when showDialog is true and the context is a BaseActivity. The
        // same reference is used by dispatch to hide it.
        BaseActivity activity = Boolean.TRUE.equals(showDialog) && ctx instanceof BaseActivity ? (BaseActivity) ctx : null;
        if (activity != null) {
            activity.showProgressDialog(ctx);
        }
        try {
            // method() throws when the body doesn't suit the verb, and url() throws for a bad URL.
            // The catch below reports both and also hides the dialog.
            Request.Builder request = new Request.Builder().url(url).method(method, body);
            if (withAuth) {
                request.header("Authorization", authorization(ctx));
            }
            if (withContentType) {
                // Only getResponseWithGetMethod and getResponseWithPutMethod set this flag.
                request.header("Content-Type", "application/json");
            }
            ProjectUtils.getSessionTimeout().newCall(request.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    dispatch(activity, apicallback, false, String.valueOf(e.getMessage()), null);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody responseBody = response.body()) {
                        // The body is read fully before the status is checked, so an error answer
                        // passes its text as both message and response.
                        String text = responseBody != null ? responseBody.string() : "";
                        if (response.isSuccessful()) {
                            dispatch(activity, apicallback, true, response.message(), text);
                        } else {
                            // An empty error body yields a message such as "500 Internal Server
                            // Error".
                            dispatch(activity, apicallback, false, text.isEmpty() ? response.code() + " " + response.message() : text, text);
                        }
                    } catch (IOException e) {
                        // Reading the body can fail mid-transfer; that is reported as a failure
                        // with a null response.
                        dispatch(activity, apicallback, false, String.valueOf(e.getMessage()), null);
                    }
                }
            });
        } catch (RuntimeException e) {
            dispatch(activity, apicallback, false, String.valueOf(e.getMessage()), null);
        }
    }

    private static void dispatch(BaseActivity activity, Apicallback apicallback, boolean isSuccess, String message, String response) {
        // Posting runs the dialog hide and then the callback on the main thread, whichever thread
        // called dispatch.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity != null) {
                activity.hideProgressDialog();
            }
            apicallback.onResponse(isSuccess, message, response);
        });
    }
}
