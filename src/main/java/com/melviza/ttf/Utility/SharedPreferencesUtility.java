/*
 * Wraps one private preferences file. Each value has a key constant and a getter and setter; most
 * strings go through get and set, while the member id, the gym flag and the photo are read
 * directly. Every write uses apply(), so a later read sees it at once while the disk write happens
 * in the background. ClearPrefrance removes every key except the two remembered-login ones.
 */
package com.melviza.ttf.Utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in member's session and profile, kept in the app's preferences. String values read
 * "" when unset, except the photo, which reads null; a member id of 0 means a guest.
 */
public class SharedPreferencesUtility {

    /**
     * Reads look up these exact strings, so renaming the file name or any key loses the values
     * already stored under the old one.
     */
    private static final String PREFERENCES = "ttf_preferences";
    private static final String TOKEN = "token";
    private static final String PASSWORD = "password";
    private static final String MEMBERID = "memberid";
    private static final String EMAILID = "emailid";
    private static final String FIRSTNAME = "firstname";
    private static final String SURNAME = "surname";
    private static final String GENDER = "gender";
    private static final String JOINDATE = "joindate";
    private static final String MEMBERPHOTO = "memberphoto";
    private static final String CURRENTDATE = "currentdate";
    private static final String PHONENUMBER = "phonenumber";
    private static final String DATEOFBIRTH = "dateofbirth";
    private static final String IS_GYMMASTER_MEMBER = "isgymmastermember";
    /**
     * The class has no setter for expiry, order id or subscription id, so they read "" unless the
     * file already holds a value under these keys.
     */
    private static final String EXPIREDATE = "expiredate";
    private static final String SUBSCRIPTION_ORDERID = "subscription_orderid";
    private static final String SUBSCRIPTION_ID = "subscription_id";
    /** The remembered login survives ClearPrefrance: it fills the form after a sign-out. */
    private static final String REMEMBER_EMAIL = "remember_email";
    private static final String REMEMBER_PASSWORD = "remember_password";

    private final SharedPreferences preferences;

    public SharedPreferencesUtility(Context context) {
        // The application context keeps no activity alive, and every instance opens the same file,
        // so they all see each other's writes.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return preferences.getString(key, "");
    }

    private void set(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk asynchronously.
        preferences.edit().putString(key, value).apply();
    }

    public String getToken() {
        return get(TOKEN);
    }

    public void setToken(String token) {
        set(TOKEN, token);
    }

    public String getPassword() {
        return get(PASSWORD);
    }

    public void setPassword(String password) {
        set(PASSWORD, password);
    }

    public int getMemberid() {
        // 0 is both the default and the guest marker, so a stored 0 and a missing key look the
        // same.
        return preferences.getInt(MEMBERID, 0);
    }

    public void setMemberid(int memberid) {
        preferences.edit().putInt(MEMBERID, memberid).apply();
    }

    public String getEmailid() {
        return get(EMAILID);
    }

    public void setEmailid(String emailid) {
        set(EMAILID, emailid);
    }

    public String getFirstname() {
        return get(FIRSTNAME);
    }

    public void setFirstname(String firstname) {
        set(FIRSTNAME, firstname);
    }

    public String getSurname() {
        return get(SURNAME);
    }

    public void setSurname(String surname) {
        set(SURNAME, surname);
    }

    /**
     * Gender is only written here; this class has no getter for it.
     */
    public void setGender(String gender) {
        set(GENDER, gender);
    }

    public String getJoindate() {
        return get(JOINDATE);
    }

    public void setJoindate(String joindate) {
        set(JOINDATE, joindate);
    }

    public String getMemberphoto() {
        // The default here is null, so callers must allow for null; after setMemberphoto("") it
        // reads "".
        return preferences.getString(MEMBERPHOTO, null);
    }

    public void setMemberphoto(String memberphoto) {
        set(MEMBERPHOTO, memberphoto);
    }

    /**
     * Stored and returned as plain text in whatever format the caller passed.
     */
    public String getCurrentDate() {
        return get(CURRENTDATE);
    }

    public void setCurrentDate(String currentDate) {
        set(CURRENTDATE, currentDate);
    }

    public String getPhonenumber() {
        return get(PHONENUMBER);
    }

    public void setPhonenumber(String phonenumber) {
        set(PHONENUMBER, phonenumber);
    }

    public String getDateofBirth() {
        return get(DATEOFBIRTH);
    }

    public void setDateofBirth(String dateofBirth) {
        set(DATEOFBIRTH, dateofBirth);
    }

    public boolean getIsGymmasterMember() {
        // Defaults to false, so anyone never signed in reads as not a gym member.
        return preferences.getBoolean(IS_GYMMASTER_MEMBER, false);
    }

    public void setIsGymmasterMember(boolean isGymmasterMember) {
        preferences.edit().putBoolean(IS_GYMMASTER_MEMBER, isGymmasterMember).apply();
    }

    public String getExpiredate() {
        return get(EXPIREDATE);
    }

    public String getSubscription_orderid() {
        return get(SUBSCRIPTION_ORDERID);
    }

    public String getSubscription_id() {
        return get(SUBSCRIPTION_ID);
    }

    public String getRemember_email() {
        return get(REMEMBER_EMAIL);
    }

    public void setRemember_email(String remember_email) {
        set(REMEMBER_EMAIL, remember_email);
    }

    public String getRemember_password() {
        return get(REMEMBER_PASSWORD);
    }

    public void setRemember_password(String remember_password) {
        set(REMEMBER_PASSWORD, remember_password);
    }

    /**
     * Signs the member out: every value goes but the remembered login.
     */
    public void ClearPrefrance() {
        SharedPreferences.Editor editor = preferences.edit();
        // Keys come from getAll and the removals are only queued on the editor, so the loop
        // doesn't change the key set it walks.
        for (String key : preferences.getAll().keySet()) {
            // Keys this class doesn't define are removed too; only the two remembered-login keys
            // stay.
            if (!key.equals(REMEMBER_EMAIL) && !key.equals(REMEMBER_PASSWORD)) editor.remove(key);
        }
        // One apply() commits all the removals together.
        editor.apply();
    }
}
