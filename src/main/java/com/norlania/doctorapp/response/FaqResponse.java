/*
 * FAQ reply: a Boolean status and a list of FaqModel rows.
 */
package com.norlania.doctorapp.response;

import com.norlania.doctorapp.Model.FaqModel;

public class FaqResponse extends ListResponse<Boolean, FaqModel> {
}
