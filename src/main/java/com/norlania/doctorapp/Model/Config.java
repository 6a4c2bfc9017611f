package com.norlania.doctorapp.Model;

public class Config {

    //Keys for email and password
    public static final String KEY_EMAIL="email";
    /**
     * Fixed value kept beside the key names; any change must match what the server expects.
     */
    public final static String tokencode="123";
    public static final String KEY_PASSWORD="password";

    public static final String LOGIN_SUCCESS = "success";

    //Keys for Sharedpreferences
    //This would be the name of our shared preferences
    public static final String SHARED_PREF_NAME = "myloginapp";

    //This would be used to store the email of current logged in user
    public static final String EMAIL_SHARED_PREF = "email";

    //We will use this to store the boolean in sharedpreference to track user is loggedin or not
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";
}
