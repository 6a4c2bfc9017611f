/*
 * Calculator reply: a String status and a list of CalculatorModel rows.
 */
package com.norlania.doctorapp.response;

import com.norlania.doctorapp.Model.CalculatorModel;

public class CalculatorResponse extends ListResponse<String, CalculatorModel> {
}
