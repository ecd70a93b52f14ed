package com.oblaro.academiaau;

import android.content.Context;

import com.oblaro.academiaau.fastnetworking.LoginManager;
import com.oblaro.academiaau.helpers.enums.LoginResponseType;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;
import com.oblaro.academiaau.utils.ProjectUtils;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.AcademiaServer;

/**
 * Tests begin behind the licence check, which the stand-in always refuses: a token for the user from the in-process
 * stand-in, stored as the login chain stores it after the check, then LoginManager's chain from its next step.
 */
public final class SignIn {
    private SignIn() {
    }

    /** The password form's chain from the features step; returns its result. */
    public static LoginResponseType asUser(Context context, String username) {
        return chain(context, username, false);
    }

    /** The Google chain from the user-id step, which looks the stored e-mail up; returns its result. */
    public static LoginResponseType withGoogle(Context context, String username, String email) {
        new SharedPrefrenceManager(context).setUserEmailInSP(email);
        return chain(context, username, true);
    }

    private static LoginResponseType chain(Context context, String username, boolean google) {
        SharedPrefrenceManager prefs = new SharedPrefrenceManager(context);
        prefs.setAccessTokenInSP(AcademiaServer.tokenFor(username));
        prefs.setTokenTypeInSP(ProjectUtils.capitalize("bearer"));
        AtomicReference<LoginResponseType> result = new AtomicReference<>();
        LoginManager.LoginResponse response = result::set;
        try {
            Method step = google ? LoginManager.class.getDeclaredMethod("getUserIdGoogleLoginFromServer", LoginManager.LoginResponse.class)
                    : LoginManager.class.getDeclaredMethod("getFeaturesContent", LoginManager.LoginResponse.class, Boolean.class);
            step.setAccessible(true);
            step.invoke(new LoginManager(context), google ? new Object[]{response} : new Object[]{response, false});
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ServerRule.waitFor(() -> result.get() != null);
        return result.get();
    }
}
