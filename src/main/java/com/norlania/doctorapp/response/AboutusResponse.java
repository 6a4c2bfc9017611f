/*
 * About-us reply: a Boolean status and a list of AboutusModel rows.
 */
package com.norlania.doctorapp.response;

import com.norlania.doctorapp.Model.AboutusModel;

public class AboutusResponse extends ListResponse<Boolean, AboutusModel> {
}
