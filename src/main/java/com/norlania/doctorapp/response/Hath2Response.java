/*
 * Second-level finder options: a Boolean status, with rows reusing HathLevel1.
 */
package com.norlania.doctorapp.response;

import com.norlania.doctorapp.Model.HathLevel1;

public class Hath2Response extends ListResponse<Boolean, HathLevel1> {
}
