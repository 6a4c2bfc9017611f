package com.norlania.doctorapp.Sdk;

import com.norlania.doctorapp.Api.Apilinks;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the clinic's server: a "{input}" path such as "schedule" lands under
 * Apilinks.master, and replies are read with Gson.
 */
public class APIClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(Apilinks.master)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
