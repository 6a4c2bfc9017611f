/*
 * Contact-us reply: a Boolean status and a list of ContactusModel rows.
 */
package com.norlania.doctorapp.response;

import com.norlania.doctorapp.Model.ContactusModel;

public class ContactusResponse extends ListResponse<Boolean, ContactusModel> {
}
