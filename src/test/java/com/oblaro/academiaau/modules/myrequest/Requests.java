package com.oblaro.academiaau.modules.myrequest;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.fastnetworking.NetworkCalls;
import com.oblaro.academiaau.utils.RSAEncryption;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Shared steps of the requests tests: student1's login as the login chain stores it, and starting screens. */
public class Requests {
    public static void logIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> form = new HashMap<>();
        form.put("username", "student1");
        form.put("password", RSAEncryption.INSTANCE.encryptData("Student@123"));
        form.put("grant_type", "password");
        String[] answer = new String[1];
        new NetworkCalls(context).getResponseWithPostMethodWithoutHeader(context, "https://academia.example/oauth/token", false, form, (ok, m, r) -> answer[0] = r);
        assertTrue(ServerRule.waitFor(() -> answer[0] != null));
        SharedPrefrenceManager prefs = new SharedPrefrenceManager(context);
        prefs.setAccessTokenInSP(new JSONObject(answer[0]).getString("access_token"));
        prefs.setTokenTypeInSP("Bearer");
        prefs.setUserIDInSP(101);
        prefs.setAcademyLocationIDInSP(11);
    }

    /** The intent MyRequestMainActivity sends to a transfer screen. */
    public static Intent request(Class<?> screen, String id, String code, String status, String assignedTo) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("requestId", id).putExtra("requestCode", code)
                .putExtra("status", status).putExtra("assignedTo", assignedTo);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
