/*
 * Patient-education reply: a Boolean status and a list of PatientEduModel rows.
 */
package com.norlania.doctorapp.response;

import com.norlania.doctorapp.Model.PatientEduModel;

public class PatientEducationResponse extends ListResponse<Boolean, PatientEduModel> {
}
