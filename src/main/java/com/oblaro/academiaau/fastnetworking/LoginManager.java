/*
 * Runs the app's login sequence. It first exchanges a password or Google sign-in for an access
 * token from the token endpoint, then chains further REST calls, each started from the previous
 * call's success callback, that fill SharedPrefrenceManager with the user's role, ids, profile,
 * formats, attendance settings and campus. The features response picks the branch: the faculty
 * branch reports TRUE at once, while the parent and student branches continue through academic
 * details, parent details, profile image, organization settings, push-token registration,
 * attendance types, translations, location update and campus lookup. Values one step writes to
 * preferences are read back as request parameters by later steps, so the chain's order must be
 * kept. The caller's LoginResponse receives the outcome, and firebaseEventLog, used on most
 * failures, both logs an analytics event and clears the stored login flag.
 */
package com.oblaro.academiaau.fastnetworking;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.oblaro.academiaau.R;
import com.oblaro.academiaau.helpers.Logger;
import com.oblaro.academiaau.helpers.enums.LoginResponseType;
import com.oblaro.academiaau.managers.MyBaseClass;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;
import com.oblaro.academiaau.modules.exam.models.ExamResultDto;
import com.oblaro.academiaau.modules.login.TranslationKeys;
import com.oblaro.academiaau.sqlitedb.DbHelper;
import com.oblaro.academiaau.utils.ProjectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds little state of its own beyond listKeys and isSelected; the data the chain gathers lives
 * in preferences, where later steps and other screens read it.
 */
public class LoginManager extends MyBaseClass {

    /**
     * Shared store for the whole chain: steps write values here that later steps send as request
     * parameters, such as the user id used by the academic details request.
     */
    private final SharedPrefrenceManager sharedPrefrenceManager;
    private final FirebaseAnalytics firebaseAnalytics;
    private final NetworkCalls networkCalls;
    private final Context mContext;
    private final DbHelper dbHelper;
    private final String tag = "LoginManager";
    /**
     * Rebuilt on each translation response and then bulk-inserted into the database; no other
     * method in this class reads it.
     */
    private ArrayList<TranslationKeys> listKeys;

    /**
     * Copy of the "is_Sibling_Selected" preference, re-read inside the features and
     * associated-students callbacks before the parent branch uses it; when true, stored selected
     * ids replace the ids from the response.
     */
    private boolean isSelected = false;

    /**
     * Each instance builds its own preference manager, analytics handle, network helper and
     * database helper from the given context, which is also used for string resources and passed
     * to every network call.
     */
    public LoginManager(Context context) {
        super(context);
        this.mContext = context;
        this.sharedPrefrenceManager = new SharedPrefrenceManager(context);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.networkCalls = new NetworkCalls(context);
        this.dbHelper = new DbHelper(context);
    }

    /**
     * Receives the outcome of a login chain: TRUE on success, LICENSE_EXPIRE for the license
     * status, WRONG_CREDENTIALS for password-login token failures, and FALSE for the other
     * failures.
     */
    public interface LoginResponse {
        void requestResult(LoginResponseType loginResponseType);
    }

    /**
     * Starts password login by posting map to the token endpoint; the call is asynchronous and the
     * result arrives later through loginResponse. A failed request or a body that is not valid
     * JSON both report WRONG_CREDENTIALS and, through firebaseEventLog, clear the stored login
     * flag.
     */
    public void validateUserNameAndPassword(Map<String, String> map, LoginResponse loginResponse) {

        networkCalls.getResponseWithPostMethodWithoutHeader(mContext, "https://academia.example/oauth/token", false, map, (success, errorMessage, responseBody) -> {
            if (Boolean.TRUE.equals(success)) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    ProjectUtils.showLog("LoginManager", "");
                    // A JSON parse error from the constructor above lands in the catch below
                    // rather than reaching the handler.
                    handleLoginResponse(jsonObject, loginResponse);

                } catch (Exception e) {
                    Logger.e(tag, e.getMessage());
                    firebaseEventLog("LOGIN_API_FAILED");
                    ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager));
                    loginResponse.requestResult(LoginResponseType.WRONG_CREDENTIALS);
                }
            } else {
                firebaseEventLog("LOGIN_API_FAILED");
                ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager));
                loginResponse.requestResult(LoginResponseType.WRONG_CREDENTIALS);
            }
        });
    }

    /**
     * Checks the exact status text first, so a license-expired response wins even if a token is
     * also present. Otherwise a non-empty access_token is stored together with its type, passed
     * through ProjectUtils.capitalize, and the chain goes on to features as a non-Google login. A
     * missing token gives an empty string from optString and reports WRONG_CREDENTIALS.
     */
    private void handleLoginResponse(JSONObject jsonObject, LoginResponse loginResponse) {
        String status = jsonObject.optString("status");
        if (status.equals("Application license expired")) {
            loginResponse.requestResult(LoginResponseType.LICENSE_EXPIRE);
        } else {
            String accessToken = jsonObject.optString("access_token");
            String tokenType = jsonObject.optString("token_type");
            if (accessToken.length() > 0) {
                sharedPrefrenceManager.setAccessTokenInSP(accessToken);
                sharedPrefrenceManager.setTokenTypeInSP(ProjectUtils.capitalize(tokenType));
                getFeaturesContent(loginResponse, false);
            } else {
                loginResponse.requestResult(LoginResponseType.WRONG_CREDENTIALS);
            }
        }
    }

    /**
     * params is appended as-is after "?" on the token URL and no body map is sent, so the caller
     * must pass a ready query string. Unlike password login, failures here report FALSE.
     */
    public void googleSignIn(String params, LoginResponse loginResponse) {
        String url = "https://academia.example/oauth/token?" + params;
        networkCalls.getResponseWithPostMethodWithoutHeader(mContext, url, false, null, (success, errorMessage, responseBody) -> {
            if (Boolean.TRUE.equals(success)) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    ProjectUtils.showLog("LoginManagerG1", "");
                    handleGoogleSignInResponse(jsonObject, loginResponse);
                } catch (Exception e) {
                    Logger.e(tag, e.getMessage());
                    firebaseEventLog("LOGIN_API_FAILED");
                    ProjectUtils.showLog(tag, mContext.getString(R.string.loginManagerG1));
                    loginResponse.requestResult(LoginResponseType.FALSE);
                }
            } else {
                firebaseEventLog("LOGIN_API_FAILED");
                ProjectUtils.showLog(tag, mContext.getString(R.string.loginManagerG1));
                loginResponse.requestResult(LoginResponseType.FALSE);
            }
        });
    }

    /**
     * Same license and token handling as handleLoginResponse, but an empty token reports FALSE,
     * and a stored token leads to the social-login user lookup before features are fetched.
     */
    private void handleGoogleSignInResponse(JSONObject jsonObject, LoginResponse loginResponse) {
        String status = jsonObject.optString("status");
        if (status.equals("Application license expired")) {
            loginResponse.requestResult(LoginResponseType.LICENSE_EXPIRE);
        } else {
            String accessToken = jsonObject.optString("access_token");
            String tokenType = jsonObject.optString("token_type");
            if (accessToken.length() > 0) {
                sharedPrefrenceManager.setAccessTokenInSP(accessToken);
                sharedPrefrenceManager.setTokenTypeInSP(ProjectUtils.capitalize(tokenType));
                getUserIdGoogleLoginFromServer(loginResponse);

            } else {
                loginResponse.requestResult(LoginResponseType.FALSE);
            }
        }
    }

    /**
     * Looks up the user by the email already held in preferences, so that email must be stored
     * before googleSignIn is called. A missing "user" object throws and reports FALSE; a user
     * without "code" still continues, leaving the stored code and Google-login flag as they were.
     */
    private void getUserIdGoogleLoginFromServer(LoginResponse loginResponse) {
        HashMap<String, String> params = new HashMap<>();
        // The integration id is a fixed string sent unchanged.
        params.put("socialLoginIntegrationId", "2");
        params.put("socialLoginUserId", sharedPrefrenceManager.getUserEmailFromKey());
        networkCalls.getResponseWithGetMethod(mContext, "https://academia.example//rest/users/findUserDetailsBySocialLoginId", false, params, (success, errorMessage, responseBody) -> {
            if (Boolean.TRUE.equals(success)) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    ProjectUtils.showLog("LoginManagerG2", "");
                    JSONObject jsonObject1 = jsonObject.getJSONObject("user");
                    if (jsonObject1.has("code")) {
                        sharedPrefrenceManager.setUserCodeInSP(jsonObject1.optString("code"));
                        sharedPrefrenceManager.setUserGLoginStatusInSP(true);
                    }
                    // Passing true makes the student branch keep the user code stored just above
                    // instead of overwriting it from the features response.
                    getFeaturesContent(loginResponse, true);
                } catch (Exception e) {
                    Logger.e(tag, e.getMessage());
                    firebaseEventLog("GOOGLE_SIGNIN_API_FAILED");
                    ProjectUtils.showLog(tag, mContext.getString(R.string.loginManagerG2));
                    loginResponse.requestResult(LoginResponseType.FALSE);
                }
            } else {
                firebaseEventLog("GOOGLE_SIGNIN_API_FAILED");
                ProjectUtils.showLog(tag, mContext.getString(R.string.loginManagerG2));
                loginResponse.requestResult(LoginResponseType.FALSE);
            }
        });
    }

    /**
     * Fetches the features payload that decides the user's role and portal; the key isMobielApp is
     * sent with that exact spelling. The sibling flag is refreshed before the response is used so
     * the parent branch sees the current selection.
     */
    private void getFeaturesContent(LoginResponse loginResponse, Boolean isGoogleLogin) {
        HashMap<String, String> params = new HashMap<>();
        params.put("isMobielApp", "true");
        networkCalls.getResponseWithGetMethod(mContext, "https://academia.example/rest/authentication/features", false, params, (success, errorMessage, responseBody) -> {
            isSelected = sharedPrefrenceManager.getBooleanValue("is_Sibling_Selected");
            if (Boolean.TRUE.equals(success)) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    ProjectUtils.showLog("LoginManager1", "");
                    handleFeaturesResponse(jsonObject, isGoogleLogin, loginResponse);
                } catch (Exception e) {
                    Logger.e(tag, e.getMessage());
                    firebaseEventLog("FEATURES_API_FAILED");
                    ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager1));
                    loginResponse.requestResult(LoginResponseType.FALSE);
                }
            } else {
                firebaseEventLog("FEATURES_API_FAILED");
                ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager1));
                loginResponse.requestResult(LoginResponseType.FALSE);
            }
        });
    }

    /**
     * Re-reads the sibling flag and hands everything on; refreshing that flag is the only thing it
     * changes itself.
     */
    private void handleFeaturesResponse(JSONObject jsonObject, Boolean isGoogleLogin, LoginResponse loginResponse) {
        isSelected = sharedPrefrenceManager.getBooleanValue("is_Sibling_Selected");
        setAcademyTypeAndPortalIdContent(jsonObject, isGoogleLogin, loginResponse);
    }

    /**
     * Stores the academy type, then routes on the portalId array. Every location is visited and
     * each academy found overwrites the stored type, so with types A then B the stored type is B.
     * A missing academyLocationDetailsModel or academyLocations, or a missing or empty portalId
     * array, ends in the catch, which reports FALSE.
     */
    private void setAcademyTypeAndPortalIdContent(JSONObject jsonObject, Boolean isGoogleLogin, LoginResponse loginResponse) {
        try {
            JSONObject jsonObject1 = jsonObject.optJSONObject("academyLocationDetailsModel");
            JSONArray jsonArray2 = jsonObject1.getJSONArray("academyLocations");
            if (jsonArray2.length() > 0) {
                for (int i = 0; i < jsonArray2.length(); i++) {
                    JSONObject jsonObject2 = jsonArray2.optJSONObject(i);
                    JSONObject jsonObject3 = jsonObject2.optJSONObject("academy");
                    if (jsonObject3 != null) {
                        String academyType = jsonObject3.optString("academyType");
                        sharedPrefrenceManager.setAcademyTypeInSP(academyType);
                    }
                }
            }
            JSONArray jsonArray = jsonObject.getJSONArray("portalId");
            // More than one portal entry goes to the multi-portal search; exactly one entry is
            // routed by its own id.
            if (jsonArray.length() > 1) {
                handleMultiplePortalIds(jsonArray, loginResponse);
            } else {
                JSONObject jsonObject2 = jsonArray.getJSONObject(0);
                handleSinglePortalId(jsonObject2, jsonObject, isGoogleLogin, loginResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
            firebaseEventLog("FEATURES_API_FAILED");
            loginResponse.requestResult(LoginResponseType.FALSE);
        }
    }

    /**
     * Looks for the first entry whose id is 2 and, if found, stores it and completes a faculty
     * login; other ids are ignored. For example ids [7, 2] give portal 2 and TRUE, while [7, 5]
     * fall through to a FEATURES_API_FAILED event and FALSE. An entry without an integer id throws
     * and also reports FALSE.
     */
    private void handleMultiplePortalIds(JSONArray jsonArray, LoginResponse loginResponse) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                int id = jsonObject2.getInt("id");
                if (id == 2) {
                    sharedPrefrenceManager.setPortalIDInSP(id);
                    handleFacultyPortalLogin(loginResponse);
                    return;
                }
            }
            firebaseEventLog("FEATURES_API_FAILED");
            loginResponse.requestResult(LoginResponseType.FALSE);
        } catch (Exception e) {
            e.printStackTrace();
            firebaseEventLog("FEATURES_API_FAILED");
            loginResponse.requestResult(LoginResponseType.FALSE);
        }
    }

    /**
     * Stores the portal id before branching, so every branch leaves its id in preferences. Id 2
     * leads to faculty login, 7 to parent login and any other value to student login; jsonObject
     * is the full features response, from which the parent and student branches read user and
     * location data.
     */
    private void handleSinglePortalId(JSONObject jsonObject2, JSONObject jsonObject, Boolean isGoogleLogin, LoginResponse loginResponse) {
        try {
            int portalId = jsonObject2.getInt("id");
            sharedPrefrenceManager.setPortalIDInSP(portalId);
            if (portalId == 2) {
                handleFacultyPortalLogin(loginResponse);
            } else if (portalId == 7) {
                handleParentPortalLogin(jsonObject, loginResponse);
            } else {
                handleStudentAppLogin(jsonObject, isGoogleLogin, loginResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
            firebaseEventLog("FEATURES_API_FAILED");
            loginResponse.requestResult(LoginResponseType.FALSE);
        }
    }

    /**
     * Ends the chain at once with TRUE, so none of the later profile, settings, token or
     * translation steps run for this branch. The login flag is set and the parent flag cleared
     * alongside the faculty flag.
     */
    private void handleFacultyPortalLogin(LoginResponse loginResponse) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("Faculty", true);
        firebaseAnalytics.logEvent("FACULTY_LOGIN", bundle);
        sharedPrefrenceManager.setUserLoginStatusInSP(true);
        sharedPrefrenceManager.setIsFacultyStatusInSP(true);
        sharedPrefrenceManager.setIsParentStatusInSP(false);
        loginResponse.requestResult(LoginResponseType.TRUE);
    }

    /**
     * Sets parent role flags, stores the parent's person and user ids, display name and first
     * academy location, then continues with the associated-students lookup. With a sibling
     * selection active, both ids come from the stored selected values instead of the response. A
     * missing "user", "academyLocationPrivileges", first privilege location or its id throws, and
     * the catch reports FALSE after clearing the login flag.
     */
    private void handleParentPortalLogin(JSONObject jsonObject, LoginResponse loginResponse) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("Parent", true);
            firebaseAnalytics.logEvent("PARENT_LOGIN", bundle);
            sharedPrefrenceManager.setUserLoginStatusInSP(true);
            sharedPrefrenceManager.setIsParentStatusInSP(true);
            sharedPrefrenceManager.setIsFacultyStatusInSP(false);
            // optInt gives 0 when personId is absent, and that 0 is what gets stored when no
            // sibling is selected.
            Integer personId = jsonObject.optInt("personId");
            if (isSelected) {
                sharedPrefrenceManager.setParentPersonIDInSP(sharedPrefrenceManager.getSelectedParentPersonIDFromKey());
            } else {
                sharedPrefrenceManager.setParentPersonIDInSP(personId);
            }
            JSONObject jsonObject1 = jsonObject.getJSONObject("user");
            // Without an "id" on the user the stored parent user id is left unchanged, even when a
            // sibling is selected.
            if (jsonObject1.has("id")) {
                if (isSelected) {
                    sharedPrefrenceManager.setParentUserIDInSP(sharedPrefrenceManager.getSelectedUserIDFromKey());
                } else {
                    sharedPrefrenceManager.setParentUserIDInSP(jsonObject1.optInt("id"));
                }
            }
            // The name is the first name, followed by a space and the last name when the last name
            // is non-empty; first "X" and last "Y" give "X Y".
            String displayName = jsonObject1.optString("firstName");
            if (displayName.length() <= 0) {
                displayName = "";
            }
            String lastName = ProjectUtils.getCorrectedString(jsonObject1.optString("lastName"));
            if (!lastName.equals("")) {
                displayName += " " + lastName;
            }
            if (displayName.length() > 0) {
                sharedPrefrenceManager.setParentNameInSP(displayName);
            } else {
                sharedPrefrenceManager.setParentNameInSP("");
            }
            JSONArray jsonArray1 = jsonObject.getJSONArray("academyLocationPrivileges");
            // Only the first privilege is read, so with several accessible locations the first one
            // listed becomes the current location.
            JSONObject jsonObject2 = jsonArray1.getJSONObject(0);
            JSONObject jsonObject3 = jsonObject2.getJSONObject("accessibleAcademyLocation");
            Integer locationId = jsonObject3.getInt("academyLocationId");
            sharedPrefrenceManager.setAcademyLocationIDInSP(locationId);
            // The parent person id stored above is the personId this next request sends.
            getAssociatedStudentsContent(loginResponse);
        } catch (Exception e) {
            e.printStackTrace();
            firebaseEventLog("FEATURES_API_FAILED");
            loginResponse.requestResult(LoginResponseType.FALSE);
        }
    }

    /**
     * Sets the student role flags and stores the user's identity and first academy location from
     * the features response, then fetches academic details. The user code is taken from the
     * response only for password logins; a Google login keeps the code stored by the social-login
     * lookup. A missing "user", "academyLocationPrivileges" or location field throws and reports
     * FALSE.
     */
    private void handleStudentAppLogin(JSONObject jsonObject, Boolean isGoogleLogin, LoginResponse loginResponse) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("Student", true);
            firebaseAnalytics.logEvent("STUDENT_LOGIN", bundle);
            sharedPrefrenceManager.setIsParentStatusInSP(false);
            sharedPrefrenceManager.setIsFacultyStatusInSP(false);
            sharedPrefrenceManager.setUserLoginStatusInSP(true);

            Integer personId = jsonObject.optInt("personId");
            sharedPrefrenceManager.setPersonIDInSP(personId);
            JSONObject jsonObject1 = jsonObject.getJSONObject("user");
            // This stored user id becomes the studentId parameter of the academic details request.
            sharedPrefrenceManager.setUserIDInSP(jsonObject1.optInt("id"));
            if (Boolean.FALSE.equals(isGoogleLogin)) {
                sharedPrefrenceManager.setUserCodeInSP(ProjectUtils.getCorrectedString(jsonObject1.optString("code")));
            }
            sharedPrefrenceManager.setUserEmailInSP(ProjectUtils.getCorrectedString(jsonObject1.optString("emailId")));
            sharedPrefrenceManager.setUserFirstNameInSP(ProjectUtils.getCorrectedString(jsonObject1.optString("firstName")));
            sharedPrefrenceManager.setUserMiddleNameInSP(ProjectUtils.getCorrectedString(jsonObject1.optString("middleName")));
            sharedPrefrenceManager.setUserLastNameInSP(ProjectUtils.getCorrectedString(jsonObject1.optString("lastName")));
            JSONArray jsonArray1 = jsonObject.getJSONArray("academyLocationPrivileges");
            JSONObject jsonObject2 = jsonArray1.getJSONObject(0);
            JSONObject jsonObject3 = jsonObject2.getJSONObject("accessibleAcademyLocation");
            Integer locationId = jsonObject3.getInt("academyLocationId");
            sharedPrefrenceManager.setAcademyLocationIDInSP(locationId);
            getStudentAcademicDetailsContent(loginResponse);
        } catch (Exception e) {
            e.printStackTrace();
            firebaseEventLog("FEATURES_API_FAILED");
            loginResponse.requestResult(LoginResponseType.FALSE);
        }
    }

    /**
     * Requests the students linked to the stored parent person id and refreshes the sibling flag
     * before handling the reply; a failed request or a body that is not valid JSON reports FALSE.
     */
    private void getAssociatedStudentsContent(LoginResponse loginResponse) {
        int parentId = sharedPrefrenceManager.getParentPersonIDFromKey();
        HashMap<String, String> parms = new HashMap<>();
        parms.put("personId", String.valueOf(parentId));
        networkCalls.getResponseWithGetMethod(mContext, "https://academia.example/rest/parent/findAssociatedStudents", false, parms, (success, errorMessage, responseBody) -> {
            isSelected = sharedPrefrenceManager.getBooleanValue("is_Sibling_Selected");
            if (Boolean.TRUE.equals(success)) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    ProjectUtils.showLog("LoginManager2", "");
                    handleAssociatedStudentsResponse(jsonObject, loginResponse);
                } catch (Exception e) {
                    Logger.e(tag, e.getMessage());
                    firebaseEventLog("ASSOCIATED_STUDENTS_API_FAILED");
                    ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager2));
                    loginResponse.requestResult(LoginResponseType.FALSE);
                }
            } else {
                firebaseEventLog("ASSOCIATED_STUDENTS_API_FAILED");
                ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager2));
                loginResponse.requestResult(LoginResponseType.FALSE);
            }
        });
    }

    /**
     * Treats the first student in the array as the active one and copies its details into the same
     * keys the student branch fills, so the following steps run unchanged for parents. With a
     * sibling selection active, the stored selected user id replaces the response's id. An empty
     * or missing array throws and reports FALSE.
     */
    private void handleAssociatedStudentsResponse(JSONObject jsonObject, LoginResponse loginResponse) {
        try {
            JSONArray jsonArray1 = jsonObject.getJSONArray("whatever");
            JSONObject jsonObject1 = jsonArray1.getJSONObject(0);
            if (jsonObject1.has("id")) {
                if (isSelected) {
                    sharedPrefrenceManager.setUserIDInSP(sharedPrefrenceManager.getSelectedUserIDFromKey());
                } else {
                    sharedPrefrenceManager.setUserIDInSP(jsonObject1.optInt("id"));
                }
            }
            sharedPrefrenceManager.setUserCodeInSP(ProjectUtils.getCorrectedString(jsonObject1.optString("code")));
            sharedPrefrenceManager.setUserEmailInSP(ProjectUtils.getCorrectedString(jsonObject1.optString("emailId")));
            sharedPrefrenceManager.setUserFirstNameInSP(ProjectUtils.getCorrectedString(jsonObject1.optString("firstName")));
            sharedPrefrenceManager.setUserMiddleNameInSP(ProjectUtils.getCorrectedString(jsonObject1.optString("middleName")));
            sharedPrefrenceManager.setUserLastNameInSP(ProjectUtils.getCorrectedString(jsonObject1.optString("lastName")));
            // The nested person id, when present, is what getStudentsParentContent later sends;
            // without a person object the previously stored person id is kept.
            JSONObject jsonObject2 = jsonObject1.optJSONObject("person");
            if (jsonObject2 != null) {
                Integer personId = jsonObject2.optInt("id");
                sharedPrefrenceManager.setPersonIDInSP(personId);
            }
            getStudentAcademicDetailsContent(loginResponse);
        } catch (Exception e) {
            e.printStackTrace();
            firebaseEventLog("ASSOCIATED_STUDENTS_API_FAILED");
            loginResponse.requestResult(LoginResponseType.FALSE);
        }
    }

    /**
     * Loads the first student record for the stored user id and stores its admission, program
     * batch and personal details, in that order, before the parent-details step. A missing
     * "admissionDetails" or "programBatchDetails" throws here and reports FALSE, while errors
     * inside setStudentDetails are caught there and do not stop the chain.
     */
    private void getStudentAcademicDetailsContent(LoginResponse loginResponse) {
        int userId = sharedPrefrenceManager.getUserIDFromKey();
        HashMap<String, String> parms = new HashMap<>();
        parms.put("studentId", String.valueOf(userId));
        networkCalls.getResponseWithGetMethod(mContext, "https://academia.example/rest/student/getStudemtAllDetailsById", false, parms, (success, errorMessage, responseBody) -> {
            if (Boolean.TRUE.equals(success)) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    ProjectUtils.showLog("LoginManager3", "");
                    JSONArray jsonArray1 = jsonObject.getJSONArray("whatever");
                    JSONObject jsonObject1 = jsonArray1.getJSONObject(0);
                    setAdmissionDetails(jsonObject1.getJSONArray("admissionDetails"));
                    setProgramBatchDetails(jsonObject1, jsonObject1.getJSONObject("programBatchDetails"));
                    // setStudentDetails stores the photo URL that getUserImageContent later sends
                    // as imagePath.
                    setStudentDetails(jsonObject1);
                    getStudentsParentContent(loginResponse);
                } catch (Exception e) {
                    Logger.e(tag, e.getMessage());
                    firebaseEventLog("STUDENT_ACADEMIC_DETAILS_SERVICE_API_FAILED");
                    ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager3));
                    loginResponse.requestResult(LoginResponseType.FALSE);
                }
            } else {
                firebaseEventLog("STUDENT_ACADEMIC_DETAILS_SERVICE_API_FAILED");
                ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager3));
                loginResponse.requestResult(LoginResponseType.FALSE);
            }
        });
    }

    /**
     * Stores every admission id as one joined string, plus the first admission's id, code and
     * registration date. An entry without an integer id is logged and left out of the list. All
     * three first-entry values are read before any is stored, so if any of them is missing none of
     * them, nor the academy name, is stored, though the joined list already is.
     */
    private void setAdmissionDetails(JSONArray jsonArray) {
        ArrayList<String> admissionIdsList = new ArrayList<>();
        for (int j = 0; j < jsonArray.length(); j++) {
            JSONObject admissionObject = jsonArray.optJSONObject(j);
            try {
                admissionIdsList.add(String.valueOf(admissionObject.getInt("id")));
            } catch (JSONException e) {
                Logger.e("LoginManager33", e.getMessage());
            }
        }
        //Set admissionIds in SharedPreference, ex: "567,555,6575,34434"
        String admissionIds = ProjectUtils.getArrayListWithComma(admissionIdsList);
        // The campus lookup at the end of the chain sends this joined string as admissionIds.
        sharedPrefrenceManager.setAdmissionIDsInSP(admissionIds);

        try {
            JSONObject jsonObject2 = jsonArray.getJSONObject(0);
            Integer admissionId = jsonObject2.getInt("id");
            String admissionCode = jsonObject2.getString("code");
            long admissionDate = jsonObject2.getLong("admissionDate");
            sharedPrefrenceManager.setAdmissionIDInSP(admissionId);
            sharedPrefrenceManager.setAdmissionCodeInSP(admissionCode);
            sharedPrefrenceManager.setDateOfRegistrationInSP(admissionDate);
            // The campus lookup at the end of the chain replaces this name when it finds a campus
            // whose id matches the stored location id.
            JSONObject object = jsonObject2.optJSONObject("academy");
            if (object != null) {
                String academyLocationName = object.optString("value");
                sharedPrefrenceManager.setAcademyLocationNameInSP(academyLocationName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * jsonObject is the whole student record, used only for past batches; jsonObject2 is its
     * current programBatchDetails. optInt and optString store 0 and an empty string for absent
     * fields. The same program, batch and period values also go into an ExamResultDto saved under
     * "exam_result".
     */
    private void setProgramBatchDetails(JSONObject jsonObject, JSONObject jsonObject2) {
        //Fetching program batch details
        Integer programId = jsonObject2.optInt("programId");
        String programName = jsonObject2.optString("programName");
        Integer periodId = jsonObject2.optInt("periodId");
        String periodName = jsonObject2.optString("periodName");
        String periodPrintName = jsonObject2.optString("periodPrintName");
        Integer sectionId = jsonObject2.optInt("sectionId");
        Integer batchId = jsonObject2.optInt("batchId");
        String batchName = jsonObject2.optString("batchName");
        String batchPrintName = jsonObject2.optString("batchPrintName");
        int progBatchSeatTypeId = jsonObject2.optInt("progBatchSeatTypeId");
        int programGroupId = jsonObject2.optInt("programGroupId");
        sharedPrefrenceManager.setBatchIDInSP(batchId);
        sharedPrefrenceManager.setBatchNameInSP(batchName);
        sharedPrefrenceManager.setProgramIDInSP(programId);
        sharedPrefrenceManager.setProgramNameInSP(programName);
        sharedPrefrenceManager.setPeriodIDInSP(periodId);
        sharedPrefrenceManager.setSectionIDInSP(sectionId);
        sharedPrefrenceManager.setProgramBatchSeatTypeIdInSP(progBatchSeatTypeId);
        sharedPrefrenceManager.setProgramGroupIdInSP(programGroupId);
        ExamResultDto examResultSavedDto = new ExamResultDto();
        examResultSavedDto.setProgramName(programName);
        examResultSavedDto.setProgramId(programId);
        examResultSavedDto.setBatch(batchName);
        examResultSavedDto.setBatchPrintName(batchPrintName);
        examResultSavedDto.setBatchId(batchId);
        examResultSavedDto.setPeriod(periodName);
        examResultSavedDto.setPeriodPrintName(periodPrintName);
        examResultSavedDto.setPeriodId(periodId);
        sharedPrefrenceManager.setExamResultDto("exam_result", examResultSavedDto);

        // The current program id comes first and past ones are appended only if not yet listed;
        // current 12 with past 12, 9, 9 gives the list [12, 9] before joining.
        ArrayList<String> programIdsList = new ArrayList<>();
        String prgId = String.valueOf(programId);
        programIdsList.add(prgId);

        try {
            JSONArray jsonArrayProgramIds = jsonObject.optJSONArray("pastProgramBatchDetails");
            if (jsonArrayProgramIds != null) {
                String programIds = "";
                for (int i = 0; i < jsonArrayProgramIds.length(); i++) {
                    JSONObject jsonObject1 = jsonArrayProgramIds.optJSONObject(i);
                    // A past entry without an integer programId throws, and the catch then skips
                    // storing program ids, leaving whatever value was stored before.
                    int id = jsonObject1.getInt("programId");
                    String prgId1 = String.valueOf(id);
                    if (!programIdsList.contains(prgId1)) {
                        programIdsList.add(prgId1);
                    }
                }
                programIds = ProjectUtils.getArrayListWithComma(programIdsList);
                sharedPrefrenceManager.setProgramIdsInSP(programIds);
            } else {
                // Without pastProgramBatchDetails only the current program ID is stored.
                sharedPrefrenceManager.setProgramIdsInSP(ProjectUtils.getArrayListWithComma(programIdsList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads contact and personal fields from student.person; without a "student" object nothing is
     * written. A missing "person", "emailId" or "category" throws, the exception is printed, and
     * the fields after the failing read keep their previous stored values.
     */
    private void setStudentDetails(JSONObject jsonObject) {
        try {
            JSONObject jsonObject1 = jsonObject.optJSONObject("student");
            if (jsonObject1 != null) {
                JSONObject jsonObject2 = jsonObject1.getJSONObject("person");
                String mobileNumber = ProjectUtils.getCorrectedString(jsonObject2.optString("mobileNumber"));
                // The mobile number is stored as country code, hyphen and number when a country
                // code exists, so "1" and "5550100" give "1-5550100"; an empty number stores an
                // empty string.
                if (!mobileNumber.equalsIgnoreCase("")) {
                    String mobileCountryCode = ProjectUtils.getCorrectedString(jsonObject2.optString("mobileCountryCode"));
                    if (!mobileCountryCode.equalsIgnoreCase("")) {
                        mobileNumber = mobileCountryCode + "-" + mobileNumber;
                    }
                    sharedPrefrenceManager.setContact1InSP(mobileNumber);
                } else {
                    sharedPrefrenceManager.setContact1InSP("");
                }
                String phoneNo = ProjectUtils.getCorrectedString(jsonObject2.optString("phoneNo"));
                if (!phoneNo.equalsIgnoreCase("")) {
                    String phoneAreaCode = ProjectUtils.getCorrectedString(jsonObject2.optString("phoneAreaCode"));
                    String phoneCountryCode = ProjectUtils.getCorrectedString(jsonObject2.optString("phoneCountryCode"));
                    // The area code takes precedence: when both area and country codes are
                    // present, only the area code is prefixed.
                    if (!phoneAreaCode.equalsIgnoreCase("")) {
                        phoneNo = phoneAreaCode + "-" + phoneNo;
                    } else if (!phoneCountryCode.equalsIgnoreCase("")) {
                        phoneNo = phoneCountryCode + "-" + phoneNo;
                    }
                    sharedPrefrenceManager.setContact2InSP(phoneNo);
                } else {
                    sharedPrefrenceManager.setContact2InSP("");
                }
                sharedPrefrenceManager.setUserEmailInSP(ProjectUtils.getCorrectedString(jsonObject2.getString("emailId")));
                sharedPrefrenceManager.setStudentCategoryInSP(ProjectUtils.getCorrectedString(jsonObject2.getString("category")));
                JSONObject jsonObject3 = jsonObject2.optJSONObject("castCategory");
                if (jsonObject3 != null) {
                    String caste = ProjectUtils.getCorrectedString(jsonObject3.optString("value"));
                    sharedPrefrenceManager.setStudentCasteInSP(caste);
                } else {
                    sharedPrefrenceManager.setStudentCasteInSP("");
                }
                // A "genderCSM" key wins over "gender"; a genderCSM that is not an object stores
                // an empty gender, and with neither key the stored gender is left unchanged.
                if (jsonObject2.has("genderCSM")) {
                    JSONObject jsonObject4 = jsonObject2.optJSONObject("genderCSM");
                    if (jsonObject4 != null) {
                        String gender = ProjectUtils.getCorrectedString(jsonObject4.optString("value"));
                        sharedPrefrenceManager.setStudentGenderInSP(gender);
                    } else {
                        sharedPrefrenceManager.setStudentGenderInSP("");
                    }
                } else if (jsonObject2.has("gender")) {
                    sharedPrefrenceManager.setStudentGenderInSP(ProjectUtils.getCorrectedString(jsonObject2.getString("gender")));
                }
                sharedPrefrenceManager.setStudentBloodGroupInSP(ProjectUtils.getCorrectedString(jsonObject2.optString("bloodGroup")));
                JSONObject jsonObject5 = jsonObject2.optJSONObject("religion");
                if (jsonObject5 != null) {
                    String religion = ProjectUtils.getCorrectedString(jsonObject5.optString("value"));
                    sharedPrefrenceManager.setStudentReligionInSP(religion);
                } else {
                    sharedPrefrenceManager.setStudentReligionInSP("");
                }
                // optLong gives 0 when birthDate is absent, and that 0 is stored.
                long birthDate = jsonObject2.optLong("birthDate");
                sharedPrefrenceManager.setDateOfBirthInSP(birthDate);
                // getUserImageContent reads this URL back as its imagePath parameter.
                String photoUrl = ProjectUtils.getCorrectedString(jsonObject2.optString("photoUrl"));
                sharedPrefrenceManager.setUserImageURLInSP(photoUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches related-person rows for the stored person id. On success, even with no rows, the
     * chain moves on to the profile image; a failed request or a body that is not valid JSON
     * instead falls back to the search in getStudentPersonalDetails2FromServer rather than ending
     * the login.
     */
    private void getStudentsParentContent(LoginResponse loginResponse) {
        int userId = sharedPrefrenceManager.getPersonIDFromKey();
        HashMap<String, String> parms = new HashMap<>();
        parms.put("personId", String.valueOf(userId));
        networkCalls.getResponseWithGetMethod(mContext, "https://academia.example/rest/person/studentDetailOnLogin", false, parms, (success, errorMessage, responseBody) -> {
            if (Boolean.TRUE.equals(success)) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    ProjectUtils.showLog("LoginManager4", "");

                    JSONArray jsonArray1 = jsonObject.optJSONArray("whatever");
                    if (jsonArray1 != null && jsonArray1.length() > 0) {
                        setParentDetails(jsonArray1);
                        // The address and seat config id come from the first row only.
                        JSONObject jsonObject1 = jsonArray1.getJSONObject(0);
                        sharedPrefrenceManager.setAddressInSP(ProjectUtils.getCorrectedString(jsonObject1.optString("address")));
                        sharedPrefrenceManager.setProgramBatchSeatConfigId(jsonObject1.optInt("programBatchSeatConfigId"));
                    }
                    getUserImageContent(loginResponse);
                } catch (Exception e) {
                    Logger.e(tag, e.getMessage());
                    firebaseEventLog("PARENTS_API_FAILED");
                    ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager4));
                    getStudentPersonalDetails2FromServer(loginResponse);
                }
            } else {
                firebaseEventLog("PARENTS_API_FAILED");
                ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager4));
                getStudentPersonalDetails2FromServer(loginResponse);
            }
        });
    }

    /**
     * Rows marked MOTHER or FATHER, in any case, set the names with "Ms. " and "Mr. " prefixes;
     * other relationships are ignored, and a later row with the same relationship overwrites an
     * earlier one. A non-object entry throws and stops the loop, keeping the names already set.
     */
    private void setParentDetails(JSONArray jsonArray) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String relationShip = ProjectUtils.getCorrectedString(jsonObject.optString("relationShip"));
                String relatedPersonName = ProjectUtils.getCorrectedString(jsonObject.optString("relatedPersonFullName"));
                if (relationShip.equalsIgnoreCase("MOTHER")) {
                    sharedPrefrenceManager.setStudentMothersNameInSP("Ms. " + relatedPersonName);
                } else if (relationShip.equalsIgnoreCase("FATHER")) {
                    sharedPrefrenceManager.setStudentFathersNameInSP("Mr. " + relatedPersonName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback for parent details: posts a basic search of the student list filtered by status,
     * admission status, the stored user code and the academy location id. The first row supplies
     * parent names, address, email and seat config id, then the chain continues to the profile
     * image. A null "rows" reports FALSE, and an empty array, a missing EMAIL_ID or
     * PROGRAM_BATCH_SEAT_CONFIG_ID, or a non-numeric seat config id throws and also reports FALSE.
     */
    private void getStudentPersonalDetails2FromServer(LoginResponse loginResponse) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("page", String.valueOf(1));
        parms.put("start", String.valueOf(0));
        // limit -1 is sent together with page and start in the query string built below.
        parms.put("limit", String.valueOf(-1));

        try {
            JSONObject parent = new JSONObject();
            JSONObject searchCriteria1 = new JSONObject();
            JSONObject searchCriteria2 = new JSONObject();
            JSONObject searchCriteria3 = new JSONObject();
            JSONObject searchCriteria4 = new JSONObject();
            parent.put("configCode", "STUDENT_LIST");
            searchCriteria1.put("paramCode", "STATUS");
            searchCriteria2.put("paramCode", "ADMISSION_STATUS");
            searchCriteria3.put("paramCode", "STUDENT_ID");
            searchCriteria4.put("paramCode", "ACADEMY_LOCATION_ID");

            String studentId = sharedPrefrenceManager.getUserCodeFromKey();
            Integer campusId = sharedPrefrenceManager.getAcademyLocationIDFromKey();
            JSONArray jsonArrayValues1 = new JSONArray();
            JSONArray jsonArrayValues2 = new JSONArray();
            JSONArray jsonArrayValues3 = new JSONArray();
            JSONArray jsonArrayValues4 = new JSONArray();
            jsonArrayValues1.put(true);
            jsonArrayValues2.put(true);
            jsonArrayValues3.put(studentId);
            jsonArrayValues4.put(campusId);

            searchCriteria1.put("paramValues", jsonArrayValues1);
            searchCriteria2.put("paramValues", jsonArrayValues2);
            searchCriteria3.put("paramValues", jsonArrayValues3);
            searchCriteria4.put("paramValues", jsonArrayValues4);
            JSONArray searchCriterias = new JSONArray();
            searchCriterias.put(searchCriteria1);
            searchCriterias.put(searchCriteria2);
            searchCriterias.put(searchCriteria3);
            searchCriterias.put(searchCriteria4);
            // The body now reads
            // {"configCode":"STUDENT_LIST","searchCriterias":[{"paramCode":"STATUS","paramValues":[true]},
            // ...]}, with one criterion per paramCode in the order added.
            parent.put("searchCriterias", searchCriterias);

            String studentPersonalInfo = "https://academia.example/rest/cb/executeBasicSearch?page=" + parms.get("page") + "&limit=" + parms.get("limit") + "&start=" + parms.get("start");
            networkCalls.getResponseWithPostJSONObjectMethod(mContext, studentPersonalInfo, false, parent, (success, errorMessage, responseBody) -> {
                if (Boolean.TRUE.equals(success)) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        JSONArray jsonArray = jsonObject.optJSONArray("rows");
                        if (jsonArray != null) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                            sharedPrefrenceManager.setStudentMothersNameInSP(ProjectUtils.getCorrectedString(jsonObject1.optString("MOTHERS_FULL_NAME")));
                            sharedPrefrenceManager.setStudentFathersNameInSP(ProjectUtils.getCorrectedString(jsonObject1.optString("FATHERS_FULL_NAME")));
                            sharedPrefrenceManager.setAddressInSP(ProjectUtils.getCorrectedString(jsonObject1.optString("ADDRESS")));
                            sharedPrefrenceManager.setUserEmailInSP(ProjectUtils.getCorrectedString(jsonObject1.getString("EMAIL_ID")));
                            sharedPrefrenceManager.setProgramBatchSeatConfigId(Integer.valueOf(ProjectUtils.getCorrectedString(jsonObject1.getString("PROGRAM_BATCH_SEAT_CONFIG_ID"))));
                            getUserImageContent(loginResponse);
                        } else {
                            loginResponse.requestResult(LoginResponseType.FALSE);
                        }
                    } catch (Exception e) {
                        Logger.e(tag, e.getMessage());
                        ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager5));
                        loginResponse.requestResult(LoginResponseType.FALSE);
                    }
                } else {
                    ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager5));
                    loginResponse.requestResult(LoginResponseType.FALSE);
                }
            });
        } catch (JSONException e) {
            Logger.e(tag, e.getMessage());
        }
    }

    /**
     * Downloads the profile image as a string for the stored photo URL and stores the response's
     * "value"; success leads on to organization settings, while a failed request or a missing
     * value reports FALSE.
     */
    private void getUserImageContent(LoginResponse loginResponse) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("imagePath", sharedPrefrenceManager.getUserImageURLFromKey());
        networkCalls.getResponseWithGetMethod(mContext, "https://academia.example/rest/users/downloadBase64Image", false, parms, (success, errorMessage, responseBody) -> {
            if (Boolean.TRUE.equals(success)) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    ProjectUtils.showLog("LoginManager5", "");
                    String imageLong = ProjectUtils.getCorrectedString(jsonObject.getString("value"));
                    sharedPrefrenceManager.setUserImageLongInSP(imageLong);
                    getDateTimeFormatContent(loginResponse);
                } catch (Exception e) {
                    Logger.e(tag, e.getMessage());
                    firebaseEventLog("PROFILE_IMAGE_API_FAILED");
                    ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager5));
                    loginResponse.requestResult(LoginResponseType.FALSE);
                }
            } else {
                firebaseEventLog("PROFILE_IMAGE_API_FAILED");
                ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager5));
                loginResponse.requestResult(LoginResponseType.FALSE);
            }
        });
    }

    /**
     * Requests organization data with no parameters; handleDateTimeFormat stores the formats and
     * currency and then starts token registration.
     */
    private void getDateTimeFormatContent(LoginResponse loginResponse) {
        HashMap<String, String> params = new HashMap<>();
        networkCalls.getResponseWithGetMethod(mContext, "https://academia.example/rest/organization/findAll", false, params, (success, errorMessage, responseBody) -> {
            if (Boolean.TRUE.equals(success)) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    ProjectUtils.showLog("LoginManager6", "");
                    handleDateTimeFormat(jsonObject, loginResponse);
                } catch (Exception e) {
                    Logger.e(tag, e.getMessage());
                    firebaseEventLog("DATETIME_DETAILS_API_FAILED");
                    ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager6));
                    loginResponse.requestResult(LoginResponseType.FALSE);
                }
            } else {
                firebaseEventLog("DATETIME_DETAILS_API_FAILED");
                ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager6));
                loginResponse.requestResult(LoginResponseType.FALSE);
            }
        });
    }

    /**
     * The first two organizationSettings entries hold the date and time formats, and the first
     * entry's setting.fieldCode says which is which. Entries ("dd/MM/yyyy", fieldCode "DF") then
     * ("hh:mm a") store date "dd/MM/yyyy" and time "hh:mm a"; any other fieldCode swaps them.
     * Fewer than two entries, or no setting on the first, throws and reports FALSE; without the
     * array the stored formats are left as they are.
     */
    private void handleDateTimeFormat(JSONObject jsonObject, LoginResponse loginResponse) {
        try {
            JSONArray jsonArray = jsonObject.optJSONArray("organizationSettings");
            if (jsonArray != null) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                JSONObject jsonObject2 = jsonArray.getJSONObject(1);
                String value1 = jsonObject1.getString("value");
                String value2 = jsonObject2.getString("value");
                JSONObject object = jsonObject1.optJSONObject("setting");
                String fieldCode = object.getString("fieldCode");
                if (fieldCode.equals("DF")) {
                    sharedPrefrenceManager.setDateFormatInSP(value1);
                    sharedPrefrenceManager.setTimeFormatInSP(value2);
                } else {
                    sharedPrefrenceManager.setDateFormatInSP(value2);
                    sharedPrefrenceManager.setTimeFormatInSP(value1);
                }
            }
            // ProjectUtils.Utils.getCurrencySymbol turns the currency code into a symbol; with no
            // currency object the stored symbol is unchanged.
            JSONObject jsonObject3 = jsonObject.optJSONObject("currency");
            if (jsonObject3 != null) {
                String currencyCode = jsonObject3.optString("code");
                String currencySymbol = ProjectUtils.Utils.getCurrencySymbol(currencyCode);
                sharedPrefrenceManager.setCurrencySymbolInSP(currencySymbol);
            }
            sendFCMTokenContent(loginResponse);
        } catch (Exception e) {
            e.printStackTrace();
            firebaseEventLog("DATETIME_DETAILS_API_FAILED");
            loginResponse.requestResult(LoginResponseType.FALSE);
        }
    }

    /**
     * Registers the stored push token against the parent user id for parents and the student user
     * id otherwise. A stored firebase id of -1 is treated as none and the "id" field is left out;
     * any other value is sent with the request. The id returned in "response" is saved, so a later
     * call sends it.
     */
    private void sendFCMTokenContent(LoginResponse loginResponse) {
        try {
            String firebaseToken = sharedPrefrenceManager.getFirebaseTokenFromKey();
            Integer userId = sharedPrefrenceManager.getUserIDFromKey();
            Integer parentUserId = sharedPrefrenceManager.getParentUserIDFromKey();
            Long firebaseId = sharedPrefrenceManager.getFirebaseIDFromKey();
            boolean isParent = sharedPrefrenceManager.getIsParentStatusFromKey();
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject1 = new JSONObject();
            if (isParent) {
                jsonObject1.put("id", parentUserId);
            } else {
                jsonObject1.put("id", userId);
            }
            jsonObject.put("devicePlatForm", "ANDROID");
            jsonObject.put("deviceTokenId", firebaseToken);
            jsonObject.put("personId", jsonObject1);
            if (firebaseId != -1L) {
                jsonObject.put("id", firebaseId);
            }
            networkCalls.getResponseWithPostJSONObjectMethod(mContext, "https://academia.example/rest/fireBasePersonInfo/saveFireBasePersonInfo", false, jsonObject, (success, errorMessage, responseBody) -> {
                if (Boolean.TRUE.equals(success)) {
                    try {
                        JSONObject jsonObject2 = new JSONObject(responseBody);
                        ProjectUtils.showLog("LoginManager7", "");
                        Long firebaseId1 = jsonObject2.getLong("response");
                        sharedPrefrenceManager.setFirebaseIDInSP(firebaseId1);
                        getAttendanceTypeContent(loginResponse);
                    } catch (Exception e) {
                        Logger.e(tag, e.getMessage());
                        firebaseEventLog("FIREBASE_API_FAILED");
                        ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager7));
                        loginResponse.requestResult(LoginResponseType.FALSE);
                    }
                } else {
                    firebaseEventLog("FIREBASE_API_FAILED");
                    ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager7));
                    loginResponse.requestResult(LoginResponseType.FALSE);
                }
            });
        } catch (JSONException e) {
            Logger.e(tag, e.getMessage());
        }
    }

    /**
     * Loads attendance settings for the stored academy location, sent under the key
     * academyLocatonId as spelled. Failures here do not end the login: success, a body that is not
     * valid JSON and a failed request all continue to translations, with failures only logging the
     * event, which still clears the login flag until the campus lookup sets it again.
     */
    private void getAttendanceTypeContent(LoginResponse loginResponse) {
        int locationId = sharedPrefrenceManager.getAcademyLocationIDFromKey();
        HashMap<String, String> params = new HashMap<>();
        params.put("academyLocatonId", String.valueOf(locationId));
        networkCalls.getResponseWithGetMethod(mContext, "https://academia.example/rest/attendanceALSetting/findByAcademyLocationId", false, params, (success, errorMessage, responseBody) -> {
            if (Boolean.TRUE.equals(success)) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    ProjectUtils.showLog("LoginManager8", "");
                    handleAttendanceTypeResponse(jsonObject);
                    getMobileTranslationContent(loginResponse);
                } catch (Exception e) {
                    Logger.e(tag, e.getMessage());
                    firebaseEventLog("ATTENDANCE_TYPES_API_FAILED");
                    ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager8));
                    getMobileTranslationContent(loginResponse);
                }
            } else {
                firebaseEventLog("ATTENDANCE_TYPES_API_FAILED");
                ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager8));
                getMobileTranslationContent(loginResponse);
            }
        });
    }

    /**
     * A response carrying "whetherCheckedIn" clears the complete-day, course-level and
     * multiple-session flags and stores no type; any other response is read for attendance types.
     */
    private void handleAttendanceTypeResponse(JSONObject jsonObject) {
        try {
            if (jsonObject.has("whetherCheckedIn")) {
                sharedPrefrenceManager.setIsCompleteDayStatusInSP(false);
                sharedPrefrenceManager.setIsCourseLevelStatusInSP(false);
                sharedPrefrenceManager.setIsMultipleSessionStatusInSP(false);
            } else {
                setAttendanceTypeStatus(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the three flags cleared, then sets them from either a single
     * studentAttendanceType, storing count 0, or an array of them, storing its length.
     * ["COURSE_LEVEL", "COMPLETE_DAY"] sets both flags, stores count 2 and leaves "COMPLETE_DAY"
     * as the stored type, since each call overwrites it. With neither key the flags stay cleared
     * and the count and type are unchanged.
     */
    private void setAttendanceTypeStatus(JSONObject jsonObject) {
        try {
            sharedPrefrenceManager.setIsCompleteDayStatusInSP(false);
            sharedPrefrenceManager.setIsCourseLevelStatusInSP(false);
            sharedPrefrenceManager.setIsMultipleSessionStatusInSP(false);

            if (jsonObject.has("studentAttendanceType")) {
                String attendanceType = jsonObject.getString("studentAttendanceType");
                setAttendanceType(attendanceType);
                sharedPrefrenceManager.setAttendanceTypeCountInSP(0);
            } else if (jsonObject.has("whatever")) {
                JSONArray jsonArray = jsonObject.getJSONArray("whatever");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String attendanceType = jsonObject1.getString("studentAttendanceType");
                    setAttendanceType(attendanceType);
                }
                sharedPrefrenceManager.setAttendanceTypeCountInSP(jsonArray.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A known value sets its one flag; an unknown value clears all four flags, including any set
     * by earlier array entries, so ["COURSE_LEVEL", "OTHER"] ends with course level off. The raw
     * value is stored as the attendance type after the switch.
     */
    private void setAttendanceType(String attendanceType) {
        try {
            switch (attendanceType) {
                case "COURSE_LEVEL":
                    sharedPrefrenceManager.setIsCourseLevelStatusInSP(true);
                    break;
                case "COMPLETE_DAY":
                    sharedPrefrenceManager.setIsCompleteDayStatusInSP(true);
                    break;
                case "MULTIPLE_SESSION":
                    sharedPrefrenceManager.setIsMultipleSessionStatusInSP(true);
                    break;
                case "SERVICE_LEVEL":
                    sharedPrefrenceManager.setIsServiceLevelStatusInSP(true);
                    break;
                default:
                    sharedPrefrenceManager.setIsCompleteDayStatusInSP(false);
                    sharedPrefrenceManager.setIsCourseLevelStatusInSP(false);
                    sharedPrefrenceManager.setIsMultipleSessionStatusInSP(false);
                    sharedPrefrenceManager.setIsServiceLevelStatusInSP(false);
                    break;
            }
            sharedPrefrenceManager.setAttendanceTypeInSP(attendanceType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the stored translation table with the keys in the response, then moves on to the
     * location update. The table is cleared before the entries are parsed, so after a successful
     * call it holds only this response's keys, and an empty array leaves it empty.
     */
    private void getMobileTranslationContent(LoginResponse loginResponse) {
        HashMap<String, String> params = new HashMap<>();
        networkCalls.getResponseWithGetMethod(mContext, "https://academia.example/rest/uITranslation/getMobileTranslations", false, params, (success, errorMessage, responseBody) -> {
            if (Boolean.TRUE.equals(success)) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    ProjectUtils.showLog("LoginManager9", "");
                    JSONArray jsonArray = jsonObject.optJSONArray("whatever");

                    listKeys = new ArrayList<>();
                    dbHelper.deleteTranslationDB();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject userDetails = jsonArray.getJSONObject(i);
                        String id = userDetails.optString("id");
                        String keyName = userDetails.optString("keyName");
                        String defaultValue = userDetails.optString("defaultValue");
                        String customerDefineValue = userDetails.optString("customerDefineValue");
                        listKeys.add(new TranslationKeys(id, keyName, defaultValue, customerDefineValue));
                    }

                    if (!listKeys.isEmpty()) {
                        dbHelper.insertAllTranslation(listKeys);
                    }
                    // The location update runs first, and the campus lookup starts once it
                    // succeeds. Only the campus lookup reports TRUE; the location update only
                    // ever reports FALSE, and only on failure.
                    getUpdateAcademyLocationContent(loginResponse);
                } catch (Exception e) {
                    Logger.e(tag, e.getMessage());
                    firebaseEventLog("TRANSLATIONS_API_FAILED");
                    ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager9));
                    loginResponse.requestResult(LoginResponseType.FALSE);
                }
            } else {
                firebaseEventLog("TRANSLATIONS_API_FAILED");
                ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager9));
                loginResponse.requestResult(LoginResponseType.FALSE);
            }
        });
    }

    /**
     * Sends the stored academy location id, here under the key academyLocationId, as the current
     * location; the response body is only checked to be JSON, and success starts the campus
     * lookup.
     */
    private void getUpdateAcademyLocationContent(LoginResponse loginResponse) {
        int locationId = sharedPrefrenceManager.getAcademyLocationIDFromKey();
        HashMap<String, String> urlParms = new HashMap<>();
        urlParms.put("academyLocationId", "" + locationId);
        networkCalls.getResponseWithGetMethod(mContext, "https://academia.example/rest/authentication/updateCurrentAcademyLocationId", false, urlParms, (success, errorMessage, responseBody) -> {
            if (Boolean.TRUE.equals(success)) {
                try {
                    // Parsed only to check that the response is valid JSON
                    new JSONObject(responseBody);
                    ProjectUtils.showLog("LoginManager10", "");
                    getChangeBrandCampusContent(loginResponse);
                } catch (Exception e) {
                    Logger.e(tag, e.getMessage());
                    ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager10));
                    loginResponse.requestResult(LoginResponseType.FALSE);
                }
            } else {
                ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager10));
                loginResponse.requestResult(LoginResponseType.FALSE);
            }
        });
    }

    /**
     * Final step: finds the campuses for the stored admission ids, stores how many there are, and
     * takes the current campus name from the entry whose id matches the stored location id,
     * keeping the earlier name when none matches. It then sets the login flag again, which earlier
     * failure logging such as in the attendance step may have cleared, and reports TRUE.
     */
    private void getChangeBrandCampusContent(LoginResponse loginResponse) {
        String admissionIds = sharedPrefrenceManager.getAdmissionIDsFromKey();
        HashMap<String, String> urlParms = new HashMap<>();
        urlParms.put("admissionIds", admissionIds);
        urlParms.put("page", String.valueOf(1));
        urlParms.put("start", String.valueOf(0));
        urlParms.put("limit", String.valueOf(-1));
        networkCalls.getResponseWithGetMethod(mContext, "https://academia.example/rest/programBatchStudent/findAcadmyLocationByAdmissionId", false, urlParms, (success, errorMessage, responseBody) -> {
            if (Boolean.TRUE.equals(success)) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    ProjectUtils.showLog("LoginManager11", "");
                    JSONArray jsonArray = jsonObject.optJSONArray("whatever");

                    int selectedCampusId = sharedPrefrenceManager.getAcademyLocationIDFromKey();
                    int campusArraySize = jsonArray.length();
                    sharedPrefrenceManager.setBrandCampusCountInSP(campusArraySize);
                    for (int i = 0; i < campusArraySize; i++) {
                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                        int id = jsonObject1.optInt("id");
                        String campusName = jsonObject1.optString("value");
                        if (selectedCampusId == id) {
                            sharedPrefrenceManager.setAcademyLocationNameInSP(campusName);
                            break;
                        }
                    }
                    sharedPrefrenceManager.setUserLoginStatusInSP(true);
                    loginResponse.requestResult(LoginResponseType.TRUE);
                } catch (Exception e) {
                    Logger.e(tag, e.getMessage());
                    firebaseEventLog("AL_LIST_API_FAILED");
                    ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager11));
                    loginResponse.requestResult(LoginResponseType.FALSE);
                }
            } else {
                firebaseEventLog("AL_LIST_API_FAILED");
                ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager11));
                loginResponse.requestResult(LoginResponseType.FALSE);
            }
        });
    }

    /**
     * Logs the named analytics event with the stored user id as StudentId, then clears the login
     * flag. Because most failure paths call it, a failed step undoes the login flag that the role
     * handlers set earlier.
     */
    private void firebaseEventLog(String key) {
        Bundle bundle = new Bundle();
        bundle.putInt("StudentId", sharedPrefrenceManager.getUserIDFromKey());
        firebaseAnalytics.logEvent(key, bundle);
        sharedPrefrenceManager.setUserLoginStatusInSP(false);
    }
}
