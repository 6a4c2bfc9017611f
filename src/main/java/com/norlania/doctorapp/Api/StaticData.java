package com.norlania.doctorapp.Api;

import com.norlania.doctorapp.Model.REsultlistModel;

import java.util.ArrayList;
import java.util.List;

/**
 * What one screen hands to the next: the chosen doctor, the screen that asked for a login, the
 * finder's choices and results, the FAQ category and the file to show.
 */
public class StaticData {

    /**
     * These start as "" rather than null, so calls such as filetype.equals("pdf") do not throw
     * before a screen sets them.
     */
    public static String doctor_id = "", d_name = "", d_department_name = "", d_qualification = "",
            d_mobile_no = "", d_specialization_id = "", d_experience = "", d_img = "";
    public static String logintype = "";
    public static String h1 = "", h2 = "", hathlevel1_id = "";
    public static String faqid = "";
    public static String pdf_url = "", filetype = "";
    /**
     * Starts empty; ReportActivity reads whatever was put here last.
     */
    public static List<REsultlistModel> rEsultlistModelList = new ArrayList<>();
}
