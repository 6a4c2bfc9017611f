package com.norlania.doctorapp.Sdk;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.norlania.doctorapp.Api.Apilinks;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The clinic server's clients: one Volley queue for the whole app, and Retrofit, where a "{input}"
 * path such as "schedule" lands under Apilinks.master and replies are read with Gson.
 */
public class APIClient {

    private static RequestQueue requestQueue;

    /** The app's one Volley queue; a new queue for each request would start threads that never stop. */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // The application context, so the long-lived queue does not hold on to the first
            // Activity that asked for it.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Builds a new Retrofit on every call. Retrofit requires a base URL ending in "/", which
     * Apilinks.master has.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(Apilinks.master)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
