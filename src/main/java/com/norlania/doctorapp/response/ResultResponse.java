/*
 * Finder results reply: a Boolean status and a list of REsultlistModel rows.
 */
package com.norlania.doctorapp.response;

import com.norlania.doctorapp.Model.REsultlistModel;

public class ResultResponse extends ListResponse<Boolean, REsultlistModel> {
}
