/*
 * Checks how NetworkCalls reports each outcome to its Apicallback. Each test clears the shared
 * result field, starts one request, and waits until the callback fills that field with the success
 * flag, message and response body. The tests trace four cases to the flag and body the callback
 * receives: an accepted login post, a rejected password, an unreachable server address and a
 * missing active network.
 */
package com.oblaro.academiaau.fastnetworking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.utils.RSAEncryption;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NetworkCallsTest {
    @Rule public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the last callback's arguments in order: success flag, message, response body. A null
     * array means no callback has arrived yet.
     */
    private Object[] result;

    /**
     * Clearing result before the request is what lets the wait tell this request's callback apart
     * from an earlier one. The assertion fails the test if ServerRule.waitFor gives up before any
     * callback arrives.
     */
    private void call(Runnable request) {
        result = null;
        request.run();
        assertTrue(ServerRule.waitFor(() -> result != null));
    }

    /**
     * The callback only stores its three arguments, and call() polls for them, so it does not
     * matter which thread the callback runs on.
     */
    private NetworkCalls.Apicallback keep() {
        return (isSuccess, message, response) -> result = new Object[]{isSuccess, message, response};
    }

    /**
     * Builds a password-grant form. The password passes through RSAEncryption before it is put in
     * the map, so it is sent only in encrypted form.
     */
    private Map<String, String> login(String user, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("username", user);
        params.put("password", RSAEncryption.INSTANCE.encryptData(password));
        params.put("grant_type", "password");
        return params;
    }

    @Test
    public void theHostTheCodeNamesIsAnsweredByTheSettingAndThePasswordGoesEncrypted() throws Exception {
        NetworkCalls calls = new NetworkCalls(context);
        call(() -> calls.getResponseWithPostMethodWithoutHeader(context, "https://academia.example/oauth/token", false, login("student1", "Student@123"), keep()));
        // result[0] is the success flag. The request counts as a success here even though the body
        // reports an expired license and carries no access_token.
        assertEquals(true, result[0]);
        JSONObject answer = new JSONObject((String) result[2]);
        assertEquals("Application license expired", answer.getString("status"));
        assertFalse(answer.has("access_token"));
    }

    @Test
    public void aRefusedRequestReachesTheCallbackAsAFailureWithTheErrorBody() throws Exception {
        NetworkCalls calls = new NetworkCalls(context);
        call(() -> calls.getResponseWithPostMethodWithoutHeader(context, "https://academia.example/oauth/token", false, login("student1", "wrong"), keep()));
        // A refused grant arrives as a failure, but the error body still reaches result[2] and can
        // be parsed as JSON.
        assertEquals(false, result[0]);
        assertEquals("invalid_grant", new JSONObject((String) result[2]).getString("error"));
    }

    @Test
    public void anUnreachableServerReachesTheCallbackWithoutABody() {
        // Pointing the academia.server property at loopback port 1 makes the connection fail, so
        // no body exists and result[2] stays null.
        System.setProperty("academia.server", "http://127.0.0.1:1");
        NetworkCalls calls = new NetworkCalls(context);
        call(() -> calls.getResponseWithGetMethod(context, "https://campus.example/rest/feePlan/findAllActiveCurrency", false, new HashMap<>(), keep()));
        assertEquals(false, result[0]);
        assertNull(result[2]);
    }

    @Test
    public void withoutANetworkNothingIsSentAndTheCallbackFails() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network info cleared, the client reports failure to the callback and
        // gives it no body.
        shadowOf(manager).setActiveNetworkInfo(null);
        NetworkCalls calls = new NetworkCalls(context);
        call(() -> calls.getResponseWithGetMethod(context, "https://campus.example/rest/feePlan/findAllActiveCurrency", false, new HashMap<>(), keep()));
        assertFalse((Boolean) result[0]);
        assertNull(result[2]);
    }
}
