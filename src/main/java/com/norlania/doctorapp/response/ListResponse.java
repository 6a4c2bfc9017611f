package com.norlania.doctorapp.response;

import java.util.List;

/**
 * A reply of the clinic's server: its status, typed as the callers compare it (S is Boolean, or
 * String where they compare it to "true"), and its rows.
 */
public class ListResponse<S, T> {

    /**
     * Gson fills these by name. A reply without "data" leaves getData() null, not an empty list.
     */
    private S status;
    private List<T> data;

    public S getStatus() {
        return status;
    }

    public List<T> getData() {
        return data;
    }
}
