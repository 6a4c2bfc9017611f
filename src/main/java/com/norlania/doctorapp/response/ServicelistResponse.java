package com.norlania.doctorapp.response;

/**
 * Reply of a call that no screen makes yet; nothing reads it.
 */
public class ServicelistResponse {
}
