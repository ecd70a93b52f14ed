/*
 * Stores the signed-in user's session, profile, academy and display settings as typed values in
 * one private SharedPreferences file, and reads them back. Every public getter and setter goes
 * through a few private helpers. The str, num, lng and bool readers return fixed defaults when a
 * key is absent or no Context was given. The put overloads write through edit() and apply(), so a
 * new value is visible to later reads at once while the disk write happens later. Besides plain
 * values, the class stores an ExamResultDto as Gson JSON and a list of integer ids as one
 * comma-joined string. Callers share state only through the key strings.
 */
package com.oblaro.academiaau.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.oblaro.academiaau.modules.exam.models.ExamResultDto;

import java.util.ArrayList;

/**
 * The signed-in user's values, kept in one SharedPreferences file.
 */
public class SharedPrefrenceManager {

    /**
     * All values live in this one file; opening any other name would find none of the values
     * already stored.
     */
    private static final String PREF_NAME = "academia_preferences";
    /**
     * Null when the constructor got a null Context; the four read helpers check for this and
     * return their defaults.
     */
    private final SharedPreferences preferences;

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    public SharedPrefrenceManager(Context context) {
        preferences = context == null ? null : context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * An absent key reads as "", so an unset string and a stored empty one look the same to
     * callers.
     */
    private String str(String key) {
        return preferences == null ? "" : preferences.getString(key, "");
    }

    /**
     * An absent key reads as 0, so every int id below reports 0 both when it was never set and
     * when 0 was stored.
     */
    private int num(String key) {
        return preferences == null ? 0 : preferences.getInt(key, 0);
    }

    /**
     * The caller picks the default: most longs use 0, while getFirebaseIDFromKey uses -1 so an
     * unset id differs from a stored 0.
     */
    private long lng(String key, long def) {
        return preferences == null ? def : preferences.getLong(key, def);
    }

    /**
     * Gives false both for an absent key and when there is no preferences file.
     */
    private boolean bool(String key) {
        return preferences != null && preferences.getBoolean(key, false);
    }

    /**
     * Each put opens its own editor and applies it on its own, so several setters called in a row
     * are separate writes, not one atomic edit.
     */
    private SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    private void put(String key, String value) {
        edit().putString(key, value).apply();
    }

    private void put(String key, int value) {
        edit().putInt(key, value).apply();
    }

    private void put(String key, long value) {
        edit().putLong(key, value).apply();
    }

    private void put(String key, boolean value) {
        edit().putBoolean(key, value).apply();
    }

    // Keyed values
    public boolean getBooleanValue(String key) { return bool(key); }
    /**
     * The generic accessors share the file with the named ones below, so a caller key such as
     * "user_id" reads or overwrites that value. A key must also be read with the type it was
     * written with, because SharedPreferences throws ClassCastException on a mismatch.
     */
    public void setBooleanValue(String key, boolean value) { put(key, value); }
    public String getStringValue(String key) { return str(key); }
    public void setStringValue(String key, String value) { put(key, value); }
    public long getTimeInLong(String key) { return lng(key, 0L); }
    public void setTimeInLong(String key, long value) { put(key, value); }

    /**
     * After removal, the key's getter returns its default again, for example "" or 0.
     */
    public void clearPreferences(String key) {
        edit().remove(key).apply();
    }

    /**
     * Removes every key in the file at once, including tokens, login flags and ids.
     */
    public void deletePreferences() {
        edit().clear().apply();
    }

    /**
     * An absent or empty value gives null, not an empty DTO. Otherwise Gson builds a new object on
     * each call, so edits to the result are not stored until setExamResultDto is called with it.
     */
    public ExamResultDto getExamResultDto(String key) {
        String json = str(key);
        return json.isEmpty() ? null : new Gson().fromJson(json, ExamResultDto.class);
    }

    public void setExamResultDto(String key, ExamResultDto dto) {
        put(key, new Gson().toJson(dto));
    }

    /** Stored as comma-separated ids. */
    public ArrayList<Integer> getModulePermissionList(String key) {
        // Example: the stored value "3,7,12" splits into [3, 7, 12]. An unset key splits into one
        // empty piece, which the isEmpty check skips, so the result is an empty list. A piece that
        // is not a number makes Integer.valueOf throw NumberFormatException.
        ArrayList<Integer> list = new ArrayList<>();
        for (String id : str(key).split(",")) {
            if (!id.isEmpty()) list.add(Integer.valueOf(id));
        }
        return list;
    }

    public void setModulePermissionList(String key, ArrayList<Integer> list) {
        // Puts a comma before every id except the first: [3, 7, 12] becomes "3,7,12". An empty
        // list stores "", which getModulePermissionList reads back as an empty list.
        StringBuilder builder = new StringBuilder();
        for (Integer id : list) {
            if (builder.length() > 0) builder.append(',');
            builder.append(id);
        }
        put(key, builder.toString());
    }

    // Login and token
    public String getAccessTokenFromKey() { return str("access_token"); }
    /**
     * Token strings read "" until set, so a caller building a header from them gets empty parts
     * before login.
     */
    public void setAccessTokenInSP(String value) { put("access_token", value); }
    public String getTokenTypeFromKey() { return str("token_type"); }
    public void setTokenTypeInSP(String value) { put("token_type", value); }
    public String getUserNameFromKey() { return str("user_name"); }
    public void setUserNameInSP(String value) { put("user_name", value); }
    public String getPasswordFromKey() { return str("password"); }
    public void setPasswordInSP(String value) { put("password", value); }
    /**
     * Both login-status flags read false until first set, and deletePreferences returns them to
     * false.
     */
    public boolean getUserLoginStatusFromKey() { return bool("user_login_status"); }
    public void setUserLoginStatusInSP(boolean value) { put("user_login_status", value); }
    public boolean getUserGLoginStatusFromKey() { return bool("user_g_login_status"); }
    public void setUserGLoginStatusInSP(boolean value) { put("user_g_login_status", value); }
    public boolean getIsParentStatusFromKey() { return bool("is_parent"); }
    public void setIsParentStatusInSP(boolean value) { put("is_parent", value); }
    public boolean getIsFacultyStatusFromKey() { return bool("is_faculty"); }
    public void setIsFacultyStatusInSP(boolean value) { put("is_faculty", value); }
    public int getPortalIDFromKey() { return num("portal_id"); }
    public void setPortalIDInSP(int value) { put("portal_id", value); }
    public String getFirebaseTokenFromKey() { return str("firebase_token"); }
    public void setFirebaseTokenInSP(String value) { put("firebase_token", value); }
    /**
     * The only getter here with a -1 default; the other numbers fall back to 0.
     */
    public long getFirebaseIDFromKey() { return lng("firebase_id", -1L); }
    public void setFirebaseIDInSP(long value) { put("firebase_id", value); }
    public String getVersionFromKey() { return str("version"); }
    public void setVersionInSP(String value) { put("version", value); }
    public String getCurrentVersionFromKey() { return str("current_version"); }
    public void setCurrentVersionSP(String value) { put("current_version", value); }

    // User and parent
    public int getUserIDFromKey() { return num("user_id"); }
    /**
     * The selected_* keys are separate from user_id, person_id and the parent_* keys, so setting a
     * selected person or user leaves the user's own ids unchanged.
     */
    public void setUserIDInSP(int value) { put("user_id", value); }
    public int getPersonIDFromKey() { return num("person_id"); }
    public void setPersonIDInSP(int value) { put("person_id", value); }
    public int getParentPersonIDFromKey() { return num("parent_person_id"); }
    public void setParentPersonIDInSP(int value) { put("parent_person_id", value); }
    public int getParentUserIDFromKey() { return num("parent_user_id"); }
    public void setParentUserIDInSP(int value) { put("parent_user_id", value); }
    public int getSelectedParentPersonIDFromKey() { return num("selected_parent_person_id"); }
    public void setSelectedParentPersonIDInSP(int value) { put("selected_parent_person_id", value); }
    public int getSelectedUserIDFromKey() { return num("selected_user_id"); }
    public void setSelectedUserIDInSP(int value) { put("selected_user_id", value); }
    public String getParentNameFromKey() { return str("parent_name"); }
    public void setParentNameInSP(String value) { put("parent_name", value); }
    public String getUserCodeFromKey() { return str("user_code"); }
    public void setUserCodeInSP(String value) { put("user_code", value); }
    public String getUserEmailFromKey() { return str("user_email"); }
    public void setUserEmailInSP(String value) { put("user_email", value); }
    public String getUserFirstNameFromKey() { return str("user_first_name"); }
    public void setUserFirstNameInSP(String value) { put("user_first_name", value); }
    public String getUserMiddleNameFromKey() { return str("user_middle_name"); }
    public void setUserMiddleNameInSP(String value) { put("user_middle_name", value); }
    public String getUserLastNameFromKey() { return str("user_last_name"); }
    public void setUserLastNameInSP(String value) { put("user_last_name", value); }
    public String getUserImageURLFromKey() { return str("user_image_url"); }
    public void setUserImageURLInSP(String value) { put("user_image_url", value); }
    public String getUserImageLongFromKey() { return str("user_image_long"); }
    public void setUserImageLongInSP(String value) { put("user_image_long", value); }
    public String getContact1FromKey() { return str("contact1"); }
    public void setContact1InSP(String value) { put("contact1", value); }
    public String getContact2FromKey() { return str("contact2"); }
    public void setContact2InSP(String value) { put("contact2", value); }
    public String getAddressFromKey() { return str("address"); }
    public void setAddressInSP(String value) { put("address", value); }
    /**
     * Kept as a long; an unset date reads as 0.
     */
    public long getDateOfBirthFromKey() { return lng("date_of_birth", 0L); }
    public void setDateOfBirthInSP(long value) { put("date_of_birth", value); }
    public String getStudentBloodGroupFromKey() { return str("student_blood_group"); }
    public void setStudentBloodGroupInSP(String value) { put("student_blood_group", value); }
    public String getStudentCasteFromKey() { return str("student_caste"); }
    public void setStudentCasteInSP(String value) { put("student_caste", value); }
    public void setStudentCategoryInSP(String value) { put("student_category", value); }
    public String getStudentFathersNameFromKey() { return str("student_fathers_name"); }
    public void setStudentFathersNameInSP(String value) { put("student_fathers_name", value); }
    public String getStudentMothersNameFromKey() { return str("student_mothers_name"); }
    public void setStudentMothersNameInSP(String value) { put("student_mothers_name", value); }
    public String getStudentGenderFromKey() { return str("student_gender"); }
    public void setStudentGenderInSP(String value) { put("student_gender", value); }
    public String getStudentReligionFromKey() { return str("student_religion"); }
    public void setStudentReligionInSP(String value) { put("student_religion", value); }

    // Academy, admission and program
    public int getAcademyLocationIDFromKey() { return num("academy_location_id"); }
    /**
     * The location id is an int and the location name a separate string key, so a caller has to
     * set the two together to keep them matching.
     */
    public void setAcademyLocationIDInSP(int value) { put("academy_location_id", value); }
    public String getAcademyLocationNameInSP() { return str("academy_location_name"); }
    public void setAcademyLocationNameInSP(String value) { put("academy_location_name", value); }
    public String getAcademyTypeFromKey() { return str("academy_type"); }
    public void setAcademyTypeInSP(String value) { put("academy_type", value); }
    public void setBrandCampusCountInSP(int value) { put("brand_campus_count", value); }
    public int getAdmissionIDFromKey() { return num("admission_id"); }
    public void setAdmissionIDInSP(int value) { put("admission_id", value); }
    /**
     * The plural admission value is kept as one string under its own key, apart from the int
     * admission_id.
     */
    public String getAdmissionIDsFromKey() { return str("admission_ids"); }
    public void setAdmissionIDsInSP(String value) { put("admission_ids", value); }
    public String getAdmissionCodeInSP() { return str("admission_code"); }
    public void setAdmissionCodeInSP(String value) { put("admission_code", value); }
    public long getDateOfRegistrationFromKey() { return lng("date_of_registration", 0L); }
    /**
     * Like date_of_birth, this is a long that reads 0 when unset.
     */
    public void setDateOfRegistrationInSP(long value) { put("date_of_registration", value); }
    public int getBatchIDFromKey() { return num("batch_id"); }
    public void setBatchIDInSP(int value) { put("batch_id", value); }
    public String getBatchNameInSP() { return str("batch_name"); }
    public void setBatchNameInSP(String value) { put("batch_name", value); }
    public int getProgramIDFromKey() { return num("program_id"); }
    public void setProgramIDInSP(int value) { put("program_id", value); }
    public String getProgramNameInSP() { return str("program_name"); }
    public void setProgramNameInSP(String value) { put("program_name", value); }
    public void setProgramIdsInSP(String value) { put("program_ids", value); }
    public int getPeriodIDFromKey() { return num("period_id"); }
    public void setPeriodIDInSP(int value) { put("period_id", value); }
    public void setSectionIDInSP(int value) { put("section_id", value); }
    public int getProgramGroupIdInSP() { return num("program_group_id"); }
    public void setProgramGroupIdInSP(int value) { put("program_group_id", value); }
    public int getProgramBatchSeatTypeIdFromKey() { return num("program_batch_seat_type_id"); }
    public void setProgramBatchSeatTypeIdInSP(int value) { put("program_batch_seat_type_id", value); }
    public void setProgramBatchSeatConfigId(int value) { put("program_batch_seat_config_id", value); }
    /**
     * These two keys are only read in this class and give 0 while absent.
     */
    public int getNextProgramBatchSeatTypeConfigId() { return num("next_program_batch_seat_type_config_id"); }
    public int getSucceedingProgramBatchSeatTypeConfigId() { return num("succeeding_program_batch_seat_type_config_id"); }
    /**
     * Reads false until the key is set.
     */
    public boolean getNewStudent() { return bool("new_student"); }

    // Settings
    public String getDateFormatFromKey() { return str("date_format"); }
    /**
     * Format patterns are stored as raw strings and read "" when unset.
     */
    public void setDateFormatInSP(String value) { put("date_format", value); }
    public String getTimeFormatFromKey() { return str("time_format"); }
    public void setTimeFormatInSP(String value) { put("time_format", value); }
    public String getCurrencySymbolFromKey() { return str("currency_symbol"); }
    public void setCurrencySymbolInSP(String value) { put("currency_symbol", value); }
    /**
     * Uses the same string storage as the symbol above, under its own key.
     */
    public String getCurrencyCode() { return str("currency_code"); }
    public void setCurrencyCode(String value) { put("currency_code", value); }
    public int getAttendanceTypeCountFromKey() { return num("attendance_type_count"); }
    /**
     * Stored as an int that reads 0 when unset, and kept apart from the string attendance_type.
     */
    public void setAttendanceTypeCountInSP(int value) { put("attendance_type_count", value); }
    public void setAttendanceTypeInSP(String value) { put("attendance_type", value); }
    /**
     * The four attendance flags are written as booleans, so any reader must use a boolean getter
     * for these keys.
     */
    public void setIsCompleteDayStatusInSP(boolean value) { put("is_complete_day", value); }
    public void setIsCourseLevelStatusInSP(boolean value) { put("is_course_level", value); }
    public void setIsMultipleSessionStatusInSP(boolean value) { put("is_multiple_session", value); }
    public void setIsServiceLevelStatusInSP(boolean value) { put("is_service_level", value); }
}
