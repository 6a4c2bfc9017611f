/*
 * Doctor-list reply: a String status and a list of DoctorlistModel rows.
 */
package com.norlania.doctorapp.response;

import com.norlania.doctorapp.Model.DoctorlistModel;

public class DoctorListResponse extends ListResponse<String, DoctorlistModel> {
}
