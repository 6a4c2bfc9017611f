package com.norlania.doctorapp.service;

import com.norlania.doctorapp.Sdk.APIClient;

/**
 * Hands out ApiService on the clinic server's Retrofit.
 */
public class CountryService {

    /**
     * Each call builds a new Retrofit and a new ApiService proxy.
     */
    public ApiService getAPI() {
        return APIClient.getClient().create(ApiService.class);
    }
}
