/*
 * Refreshes the locally stored profile of the student linked to the signed-in parent by running a
 * chain of asynchronous requests, each started from the success callback of the one before. The
 * chain fetches the associated student, that student's personal record, a search row with family
 * and address data, an optional base64 image, the organization's date, time and currency settings,
 * and finally the location's attendance types. Every result is written through one
 * SharedPrefrenceManager, and later steps read ids and codes that earlier steps stored, so the
 * steps cannot be reordered. A failed request or a reply that throws while parsing in the earlier
 * steps reports LoginResponseType.FALSE, while the attendance step reports TRUE either way.
 */
package com.oblaro.academiaau.fastnetworking;

import android.content.Context;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.helpers.Logger;
import com.oblaro.academiaau.helpers.enums.LoginResponseType;
import com.oblaro.academiaau.managers.MyBaseClass;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;
import com.oblaro.academiaau.utils.ProjectUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SwitchStudentManager extends MyBaseClass {
    /**
     * Used as the log tag in every Logger.e and in the error logs that use the loginManager6
     * string.
     */
    private final String tag = SwitchStudentManager.class.getSimpleName();
    private final Context mContext;
    /**
     * The shared store that passes state between steps: step 1 writes the student id that the
     * personal-record step reads, and the search step reads the user code and academy location id.
     */
    private final SharedPrefrenceManager sharedPrefrenceManager;
    private final NetworkCalls networkCalls;

    /**
     * Both collaborators are created per instance from the given context, so each manager has its
     * own NetworkCalls object.
     */
    public SwitchStudentManager(Context myContext) {
        super(myContext);
        mContext = myContext;
        sharedPrefrenceManager = new SharedPrefrenceManager(myContext);
        networkCalls = new NetworkCalls(mContext);
    }

    // 1 call
    public void getAssociatedStudentsFromServer(LoginResponse loginResponse) {

        // The parent person id must already be stored before this call, since it is the only input
        // to the first request.
        int parentPersonID = sharedPrefrenceManager.getParentPersonIDFromKey();

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("personId", String.valueOf(parentPersonID));

        // Entry point of the chain; the passed LoginResponse is threaded through every later step
        // and receives the outcome.
        networkCalls.getResponseWithGetMethod(mContext, "https://campus.example/rest/parent/findAssociatedStudents", false, paramsMap,
                (isSuccess, message, response) -> {
                    if (Boolean.TRUE.equals(isSuccess)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            ProjectUtils.showLog("SwitchStudentManager1","");
                            JSONArray jsonArray = jsonObject.getJSONArray("whatever");

                            // Only the first associated student is used; an empty array makes
                            // getJSONObject(0) throw, which the catch below turns into a FALSE
                            // result.
                            JSONObject e = jsonArray.getJSONObject(0);

                            // This id must be stored before getStudentPersonalDetailsContent runs,
                            // because that method builds its request path from it.
                            sharedPrefrenceManager.setUserIDInSP(e.optInt("id"));

                            boolean userGLoginStatus = sharedPrefrenceManager
                                    .getUserGLoginStatusFromKey();

                            // The user code is overwritten only when the stored G login status is
                            // false; otherwise the existing code is kept, and the search step
                            // later reads whichever code is stored.
                            if (!userGLoginStatus) {
                                sharedPrefrenceManager.setUserCodeInSP(e.optString("code"));
                            }
                            // The email written here is overwritten twice later, by the personal
                            // record and by the search row, so the last successful step decides
                            // the stored value.
                            sharedPrefrenceManager
                                    .setUserEmailInSP(ProjectUtils.getCorrectedString
                                            (e.optString("emailId")));
                            sharedPrefrenceManager
                                    .setUserFirstNameInSP
                                    (ProjectUtils.getCorrectedString(e
                                            .optString("firstName")));
                            sharedPrefrenceManager
                                    .setUserMiddleNameInSP
                                    (ProjectUtils.getCorrectedString(e
                                            .optString("middleName")));
                            sharedPrefrenceManager
                                    .setUserLastNameInSP
                                    (ProjectUtils.getCorrectedString(e
                                            .optString("lastName")));

                            JSONObject personObject = e.optJSONObject("person");
                            if (personObject != null) {
                                // optInt yields 0 when the person object has no usable id, so 0 is
                                // stored in that case.
                                Integer personID = personObject.optInt("id");
                                sharedPrefrenceManager.setPersonIDInSP(personID);
                            }

                            // Starts the next request only after all fields above are stored, so
                            // the stored user id is already set when that step reads it.
                            getStudentPersonalDetailsContent(loginResponse);
                        } catch (Exception e) {
                            Logger.e(tag, e.getMessage());
                            loginResponse.requestResult(LoginResponseType.FALSE);
                        }
                    } else
                        loginResponse.requestResult(LoginResponseType.FALSE);
                });
    }


    /**
     * Reads the personal record of the student chosen in step 1 and stores contacts, category,
     * caste, gender, blood group, religion, birth date and photo path.
     */
    private void getStudentPersonalDetailsContent(LoginResponse loginResponse) {
        // Step 1 - student
        int userID = sharedPrefrenceManager.getUserIDFromKey();

        HashMap<String, String> paramsMap = new HashMap<>();
        // The user id is appended directly as a path segment, so paramsMap stays empty for this
        // request.
        String url = "https://campus.example/rest/student/" + userID;
        networkCalls.getResponseWithGetMethod(mContext, url, false, paramsMap, (isSuccess, message, response) -> {
            if (Boolean.TRUE.equals(isSuccess)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ProjectUtils.showLog("SwitchStudentManager2","");
                    // getJSONObject throws when the reply has no person object, which ends the
                    // chain with FALSE through the catch below.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("person");
                    String mobileNo = ProjectUtils.getCorrectedString(jsonObject1.optString("mobileNumber"));

                    // A non-empty mobile number gets its country code as a prefix when one exists;
                    // for example code "44" and number "12345" store "44-12345", and an empty
                    // number stores an empty contact.
                    if (!mobileNo.equalsIgnoreCase("")) {
                        String mobileAreaCode =
                                ProjectUtils.getCorrectedString(jsonObject1.optString("mobileCountryCode"));
                        if (!mobileAreaCode.equalsIgnoreCase(""))
                            mobileNo = mobileAreaCode + "-" + mobileNo;
                        sharedPrefrenceManager.setContact1InSP(mobileNo);
                    } else
                        sharedPrefrenceManager.setContact1InSP("");

                    // The mobileNo variable is reused here for the landline number stored as the
                    // second contact.
                    mobileNo = ProjectUtils.getCorrectedString(jsonObject1.optString("phoneNo"));

                    if (!mobileNo.equalsIgnoreCase("")) {
                        String phoneAreaCode =
                                ProjectUtils.getCorrectedString(jsonObject1.optString
                                        ("phoneAreaCode"));
                        String phoneCountryCode =
                                ProjectUtils.getCorrectedString(jsonObject1.optString
                                        ("phoneCountryCode"));

                        // The area code takes precedence: if both codes are present only the area
                        // code is prefixed, and the country code is used only when the area code
                        // is empty.
                        if (!phoneAreaCode.equalsIgnoreCase(""))
                            mobileNo = phoneAreaCode + "-" + mobileNo;
                        else if (!phoneCountryCode.equalsIgnoreCase(""))
                            mobileNo = phoneCountryCode + "-" + mobileNo;


                        sharedPrefrenceManager.setContact2InSP(mobileNo);
                    } else
                        sharedPrefrenceManager.setContact2InSP("");

                    // getString throws when emailId is absent, so a record without it ends the
                    // chain with FALSE instead of storing an empty value.
                    sharedPrefrenceManager.setUserEmailInSP(ProjectUtils
                            .getCorrectedString(jsonObject1.getString("emailId")));

                    sharedPrefrenceManager.setStudentCategoryInSP(ProjectUtils.getCorrectedString(
                            jsonObject1.getString("category")));

                    // A missing or non-object castCategory stores an empty caste rather than
                    // keeping the previous student's value.
                    JSONObject sourceObject = jsonObject1.optJSONObject("castCategory");

                    if (sourceObject != null) {
                        String source = ProjectUtils.getCorrectedString(sourceObject.optString("value"));
                        sharedPrefrenceManager.setStudentCasteInSP(source);
                    } else
                        sharedPrefrenceManager.setStudentCasteInSP("");


                    // An object genderCSM takes priority over a plain gender string; genderCSM
                    // present but not an object stores an empty gender, and when neither key
                    // exists the stored gender is left unchanged.
                    if (jsonObject1.has("genderCSM")) {
                        JSONObject genderObject = jsonObject1.optJSONObject("genderCSM");
                        if (genderObject != null) {
                            String gender = ProjectUtils.getCorrectedString(genderObject.optString("value"));
                            sharedPrefrenceManager.setStudentGenderInSP(gender);
                        } else
                            sharedPrefrenceManager.setStudentGenderInSP("");
                    } else if (jsonObject1.has("gender")) {
                        sharedPrefrenceManager
                                .setStudentGenderInSP(ProjectUtils.getCorrectedString(jsonObject1.getString("gender")));
                    }


                    sharedPrefrenceManager.setStudentBloodGroupInSP
                            (ProjectUtils.getCorrectedString
                                    (jsonObject1.optString
                                            ("bloodGroup")));

                    JSONObject religionObject = jsonObject1.optJSONObject("religion");

                    if (religionObject != null) {
                        String religion = ProjectUtils.getCorrectedString(religionObject.optString("value"));
                        sharedPrefrenceManager.setStudentReligionInSP(religion);
                    } else
                        sharedPrefrenceManager.setStudentReligionInSP("");

                    // optLong returns 0 when birthDate is missing or not numeric, so 0 is stored
                    // as the date of birth.
                    long dob = jsonObject1.optLong("birthDate");
                    sharedPrefrenceManager.setDateOfBirthInSP(dob);

                    // The photo path stored here is replaced by PERSON_IMAGE in the next step when
                    // that step succeeds.
                    String imgURL = ProjectUtils.getCorrectedString(jsonObject1.optString("photoUrl"));
                    sharedPrefrenceManager.setUserImageURLInSP(imgURL);

                    getStudentPersonalDetails2FromServer(loginResponse);
                } catch (Exception e) {
                    Logger.e(tag, e.getMessage());
                    loginResponse.requestResult(LoginResponseType.FALSE);
                }
            } else
                loginResponse.requestResult(LoginResponseType.FALSE);
        });
    }


    // Step 2
    private void getStudentPersonalDetails2FromServer(LoginResponse loginResponse) {
        // These values are only used to build the query string at the end of this method; the map
        // itself is not passed to the request.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", String.valueOf(1));
        paramsMap.put("start", String.valueOf(0));
        paramsMap.put("limit", String.valueOf(-1));

        try {
            JSONObject mainObject = new JSONObject();
            JSONObject jsonObject1 = new JSONObject();
            JSONObject jsonObject2 = new JSONObject();
            JSONObject jsonObject3 = new JSONObject();
            JSONObject jsonObject4 = new JSONObject();

            // The body asks the STUDENT_LIST search for rows matching four criteria, each a
            // paramCode with a one-element paramValues array: STATUS true, ADMISSION_STATUS true,
            // the stored user code as STUDENT_ID, and the stored academy location id.
            mainObject.put("configCode", "STUDENT_LIST");
            jsonObject1.put("paramCode", "STATUS");
            jsonObject2.put("paramCode", "ADMISSION_STATUS");
            jsonObject3.put("paramCode", "STUDENT_ID");
            jsonObject4.put("paramCode", "ACADEMY_LOCATION_ID");

            // The user code read here is the one step 1 may have written, so this step depends on
            // step 1 finishing first.
            String studentCode = sharedPrefrenceManager.getUserCodeFromKey();
            Integer academyLocationId = sharedPrefrenceManager.getAcademyLocationIDFromKey();

            JSONArray jsonArray1 = new JSONArray();
            JSONArray jsonArray2 = new JSONArray();
            JSONArray jsonArray3 = new JSONArray();
            JSONArray jsonArray4 = new JSONArray();

            jsonArray1.put(true);
            jsonArray2.put(true);
            jsonArray3.put(studentCode);
            jsonArray4.put(academyLocationId);

            jsonObject1.put("paramValues", jsonArray1);
            jsonObject2.put("paramValues", jsonArray2);
            jsonObject3.put("paramValues", jsonArray3);
            jsonObject4.put("paramValues", jsonArray4);

            JSONArray jsonArray = new JSONArray();

            jsonArray.put(jsonObject1);
            jsonArray.put(jsonObject2);
            jsonArray.put(jsonObject3);
            jsonArray.put(jsonObject4);

            // The resulting body has the shape
            // {"configCode":"STUDENT_LIST","searchCriterias":[{"paramCode":"STATUS","paramValues":[true]},
            // ...]} with the four criteria in the order added.
            mainObject.put("searchCriterias", jsonArray);

            // With the values above the query becomes page=1&limit=-1&start=0.
            String url = "https://campus.example/rest/cb/executeBasicSearch?" + "page=" + paramsMap.get("page") + "&limit=" + paramsMap.get("limit") + "&start=" + paramsMap.get("start");
            networkCalls.getResponseWithPostJSONObjectMethod(mContext, url, false, mainObject, (isSuccess, message, response) -> {
                if (Boolean.TRUE.equals(isSuccess)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        ProjectUtils.showLog("SwitchStudentManager3", "");
                        JSONArray jsonArray5 = jsonObject.optJSONArray("rows");

                        // A reply without a rows array reports FALSE; an empty rows array makes
                        // getJSONObject(0) throw and also reports FALSE through the catch.
                        if (jsonArray5 != null) {
                            JSONObject e = jsonArray5.getJSONObject(0);

                            sharedPrefrenceManager
                                    .setStudentMothersNameInSP(ProjectUtils.getCorrectedString
                                            (e.optString("MOTHERS_FULL_NAME")));

                            sharedPrefrenceManager
                                    .setStudentFathersNameInSP(ProjectUtils.getCorrectedString
                                            (e.optString("FATHERS_FULL_NAME")));

                            sharedPrefrenceManager
                                    .setAddressInSP(ProjectUtils.getCorrectedString
                                            (e.optString("ADDRESS")));

                            // Unlike the optString calls around it, getString throws when EMAIL_ID
                            // is missing, which ends the chain with FALSE.
                            sharedPrefrenceManager
                                    .setUserEmailInSP(ProjectUtils.getCorrectedString
                                            (e.getString("EMAIL_ID")));

                            String userImage = ProjectUtils.getCorrectedString(e.optString("PERSON_IMAGE"));
                            sharedPrefrenceManager.setUserImageURLInSP(userImage);
                            // A non-empty image path adds the image download step before the
                            // organization settings; an empty path goes straight to the settings
                            // step.
                            if (userImage.length() > 0) {
                                getUserImageContent(userImage, loginResponse);
                            } else
                                getDateTimeFormatContent(loginResponse);
                        } else {
                            loginResponse.requestResult(LoginResponseType.FALSE);
                        }
                    } catch (Exception e) {
                        Logger.e(tag, e.getMessage());
                        loginResponse.requestResult(LoginResponseType.FALSE);
                    }
                } else
                    loginResponse.requestResult(LoginResponseType.FALSE);
            });
        } catch (JSONException e) {
            // A JSONException while building the request body is only logged here; the request is
            // not sent and the callback is not invoked on this path.
            Logger.e(tag, e.getMessage());
        }
    }

    // Step 3
    private void getUserImageContent(String stringForURL, LoginResponse loginResponse) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("imagePath", stringForURL);
        networkCalls.getResponseWithGetMethod(mContext, "https://campus.example/rest/users/downloadBase64Image", false, paramsMap,
                (isSuccess, message, response) -> {
                    if (Boolean.TRUE.equals(isSuccess)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            ProjectUtils.showLog("SwitchStudentManager4", "");
                            // getString throws when the reply has no value field, so the chain
                            // ends with FALSE instead of continuing.
                            sharedPrefrenceManager
                                    .setUserImageLongInSP(ProjectUtils.getCorrectedString
                                            (jsonObject.getString("value")));
                            getDateTimeFormatContent(loginResponse);
                        } catch (Exception e) {
                            Logger.e(tag, e.getMessage());
                            loginResponse.requestResult(LoginResponseType.FALSE);
                        }
                    } else
                        loginResponse.requestResult(LoginResponseType.FALSE);
                });
    }

    // Step 4
    private void getDateTimeFormatContent(LoginResponse loginResponse) {
        HashMap<String, String> paramsMap = new HashMap<>();
        networkCalls.getResponseWithGetMethod(mContext, "https://campus.example/rest/organization/findAll", false, paramsMap,
                (isSuccess, message, response) -> {
                    if (Boolean.TRUE.equals(isSuccess)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            ProjectUtils.showLog("SwitchStudentManager5", "");
                            // When organizationSettings is missing, handleDateTimeFormat reports
                            // FALSE itself and the check below skips the attendance step.
                            handleDateTimeFormat(jsonObject, loginResponse);
                            handleCurrencyDetails(jsonObject);
                            // The attendance step runs whenever the settings array exists, even if
                            // handleDateTimeFormat hit an exception and stored no formats.
                            if (jsonObject.optJSONArray("organizationSettings") != null)
                                getAttendanceTypeContent(loginResponse);
                        } catch (Exception e) {
                            Logger.e(tag, e.getMessage());
                            ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager6));
                            loginResponse.requestResult(LoginResponseType.FALSE);
                        }
                    } else {
                        ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager6));
                        loginResponse.requestResult(LoginResponseType.FALSE);
                    }
                });

    }

    /**
     * Reads the date and time formats from the first two organization settings and reports FALSE
     * only when the settings array is absent.
     */
    private void handleDateTimeFormat(JSONObject jsonObject, LoginResponse loginResponse) {
        try {
            JSONArray jsonArrayOrganization = jsonObject
                    .optJSONArray("organizationSettings");
            if (jsonArrayOrganization != null) {
                // At least two settings are required; with fewer, getJSONObject(1) throws, the
                // catch only prints the trace, and no format is stored.
                JSONObject e = jsonArrayOrganization.getJSONObject(0);
                JSONObject e2 = jsonArrayOrganization.getJSONObject(1);
                String value1 = e.getString("value");
                String value2 = e2.getString("value");

                // optJSONObject returns null when setting is missing, so getString throws a
                // NullPointerException that is caught below.
                String fieldCode = e.optJSONObject("setting")
                        .getString("fieldCode");

                // The first entry's fieldCode decides the mapping: "DF" makes the first value the
                // date format and the second the time format, and any other code swaps them.
                if (fieldCode.equals("DF")) {
                    sharedPrefrenceManager
                            .setDateFormatInSP(value1);
                    sharedPrefrenceManager
                            .setTimeFormatInSP(value2);
                } else {
                    sharedPrefrenceManager
                            .setDateFormatInSP(value2);
                    sharedPrefrenceManager
                            .setTimeFormatInSP(value1);
                }
            } else {
                ProjectUtils.showLog(tag, mContext.getString(R.string.loginManager6));
                loginResponse.requestResult(LoginResponseType.FALSE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the organization's currency code to a symbol; a missing currency object leaves the
     * stored symbol unchanged, and any exception is only printed.
     */
    private void handleCurrencyDetails(JSONObject jsonObject) {
        try {
            JSONObject country = jsonObject.optJSONObject("currency");

            if (country != null) {
                String currencyCode = country.optString("code");
                String currencySymbol = ProjectUtils.Utils.getCurrencySymbol(currencyCode);
                sharedPrefrenceManager.setCurrencySymbolInSP(currencySymbol);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Final step; the result is TRUE on success, on a parse error and on a failed request, so
     * attendance data never fails the chain.
     */
    private void getAttendanceTypeContent(LoginResponse loginResponse) {
        int academyLoctionID = sharedPrefrenceManager.getAcademyLocationIDFromKey();
        HashMap<String, String> paramsMap = new HashMap<>();
        // The stored academy location id is sent under the key academyLocatonId.
        paramsMap.put("academyLocatonId", String.valueOf(academyLoctionID));
        networkCalls.getResponseWithGetMethod(mContext, "https://campus.example/rest/attendanceALSetting/findByAcademyLocationId",
                false, paramsMap, (isSuccess, message, response) -> {
                    if (Boolean.TRUE.equals(isSuccess)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            ProjectUtils.showLog("SwitchStudentManager6","");
                            handleAttendanceTypeResponse(jsonObject);
                            loginResponse.requestResult(LoginResponseType.TRUE);
                        } catch (Exception e) {
                            Logger.e(tag, e.getMessage());
                            loginResponse.requestResult(LoginResponseType.TRUE);
                        }
                    } else
                        loginResponse.requestResult(LoginResponseType.TRUE);
                });
    }


    /**
     * A reply with whetherCheckedIn clears three of the attendance flags and stores no type or
     * count; otherwise the reply is parsed for attendance types.
     */
    private void handleAttendanceTypeResponse(JSONObject jsonObject) {
        try {
            if (jsonObject.has("whetherCheckedIn")) {
                sharedPrefrenceManager
                        .setIsCompleteDayStatusInSP(false);
                sharedPrefrenceManager
                        .setIsCourseLevelStatusInSP(false);
                sharedPrefrenceManager
                        .setIsMultipleSessionStatusInSP(false);
            } else {
                setAttendanceTypeStatus(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears three flags first so that only the types in this reply end up set; the service-level
     * flag is not cleared here and changes only in setAttendanceType.
     */
    private void setAttendanceTypeStatus(JSONObject jsonObject) {
        try {
            sharedPrefrenceManager
                    .setIsCompleteDayStatusInSP(false);
            sharedPrefrenceManager
                    .setIsCourseLevelStatusInSP(false);
            sharedPrefrenceManager
                    .setIsMultipleSessionStatusInSP(false);

            // A single studentAttendanceType field sets one flag and stores a count of 0;
            // otherwise the whatever array sets one flag per entry and stores its length, and with
            // neither key no count is written.
            if (jsonObject.has("studentAttendanceType")) {
                // for only one type
                setAttendanceType(jsonObject.getString("studentAttendanceType"));
                sharedPrefrenceManager
                        .setAttendanceTypeCountInSP(0);
            } else {
                // for more than 1 type
                if (jsonObject.has("whatever")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("whatever");
                    // Each entry sets its own flag, and setAttendanceTypeInSP is written per
                    // entry, so the last entry's type is the one that stays stored; for example
                    // COURSE_LEVEL then COMPLETE_DAY sets both flags, stores count 2 and type
                    // COMPLETE_DAY.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        setAttendanceType(jsonArray.getJSONObject(i)
                                .getString("studentAttendanceType"));
                    }
                    sharedPrefrenceManager
                            .setAttendanceTypeCountInSP(jsonArray.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a type name to its flag in two passes: the string switch turns a name into an index 0
     * to 3, and the index switch sets the matching flag to true.
     */
    private void setAttendanceType(String attendanceType) {
        try {
            // Stays -1 for any unrecognised name, which sends the second switch to its default
            // branch.
            int index = -1;
            switch (attendanceType) {
                case "COURSE_LEVEL":
                    index = 0;
                    break;
                case "COMPLETE_DAY":
                    index = 1;
                    break;
                case "MULTIPLE_SESSION":
                    index = 2;
                    break;
                case "SERVICE_LEVEL":
                    index = 3;
                    break;
            }
            switch (index) {
                case 0:
                    sharedPrefrenceManager
                            .setIsCourseLevelStatusInSP(true);
                    break;
                case 1:
                    sharedPrefrenceManager
                            .setIsCompleteDayStatusInSP(true);
                    break;
                case 2:
                    sharedPrefrenceManager
                            .setIsMultipleSessionStatusInSP(true);
                    break;
                case 3:
                    sharedPrefrenceManager
                            .setIsServiceLevelStatusInSP(true);
                    break;
                // An unrecognised type clears all four flags, including flags set by earlier
                // entries of the same array, so an unknown last entry leaves every flag false.
                default:
                    sharedPrefrenceManager
                            .setIsCompleteDayStatusInSP(false);
                    sharedPrefrenceManager
                            .setIsCourseLevelStatusInSP(false);
                    sharedPrefrenceManager
                            .setIsMultipleSessionStatusInSP(false);
                    sharedPrefrenceManager
                            .setIsServiceLevelStatusInSP(false);
                    break;
            }
            // The raw type string is stored even when it matched none of the cases.
            sharedPrefrenceManager.setAttendanceTypeInSP(attendanceType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback that receives the outcome of the chain as a LoginResponseType; it is called from
     * inside the network callbacks, not from the method that starts the chain.
     */
    public interface LoginResponse {
        void requestResult(LoginResponseType isSuccess);
    }
}
