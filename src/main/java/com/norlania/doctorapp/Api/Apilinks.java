/*
 * Builds every server address from one base: whole URLs under master that Volley posts to, an
 * uploads folder that image and file names are appended to, and bare path names that Retrofit
 * resolves against master. Changing base moves every address at once.
 */
package com.norlania.doctorapp.Api;

/**
 * Addresses on the clinic's server. Volley posts to the whole URLs; the one-segment names are the
 * "{input}" paths that ApiService hangs under APIClient's base.
 */
public class Apilinks {

    public static final String base = "https://www.hospital.example/";
    public static final String master = base + "API/master_controller/";
    public static final String baseimgurl = base + "uploads/";

    /**
     * Each of these is a full URL, e.g. login is base + "API/master_controller/" + "login".
     */
    public static final String register = master + "register";
    public static final String login = master + "login";
    public static final String forgot_password = master + "forgot_password";
    public static final String appointment = master + "appointment";
    public static final String purpose = master + "purpose";
    public static final String department = master + "department";
    public static final String dep_doctor = master + "dep_doctor";
    public static final String specialization = master + "specialization";
    public static final String reference = master + "reference";
    public static final String faq_link = master + "faq";

    /**
     * These have no slash and no base: they are relative paths for the Retrofit client, whose base
     * URL is master.
     */
    public static final String specialization1 = "specialization";
    public static final String about_us1 = "about_us";
    public static final String contact_us1 = "contact_us";
    public static final String patient_education1 = "patient_education";
    public static final String category1 = "category";
    public static final String sub_category1 = "sub_category";
}
