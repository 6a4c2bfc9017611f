package com.norlania.doctorapp.response;

import com.norlania.doctorapp.Model.Specializationmodel;

/**
 * Specialization reply: a Boolean status and a list of Specializationmodel rows.
 */
public class SpecializationResponse extends ListResponse<Boolean, Specializationmodel> {
}
