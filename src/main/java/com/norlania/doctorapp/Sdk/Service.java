/*
 * Declares Retrofit calls for doctor lists, doctor schedules, a week-based calculator and
 * service-provider lists. GET methods substitute their relative path into the base URL. POST
 * methods take a full or relative URL through @Url and send form-encoded fields. Each returns a
 * Call that runs only when executed or enqueued.
 */
package com.norlania.doctorapp.Sdk;

import com.google.gson.JsonObject;
import com.norlania.doctorapp.response.CalculatorResponse;
import com.norlania.doctorapp.response.DoctorscheduleREsponse;
import com.norlania.doctorapp.response.ServicelistResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface Service {


    @GET("{input}")
    Call<JsonObject> getdoctorlist1(
            @Path("input") String input,
            @Query("x-api-key") String x_api_key
    );

    @GET("{input}")
    Call<DoctorscheduleREsponse> getdoctorschedule(
            @Path("input") String input,
            @Query("x-api-key") String x_api_key,
            @Query("id") String id
    );

    @FormUrlEncoded
    @POST
    Call<CalculatorResponse> getcalulater(
            @Url String url,
            @Field("week") String week
            );


    @GET("{input}")
    Call<ServicelistResponse> getservicelist(
            @Path("input") String input
    );

    /**
     * The access token and category id travel in the form body, not in the URL.
     */
    @FormUrlEncoded
    @POST
    Call<ServicelistResponse> getServiceProviderlist(
            @Url String url,
            @Field("ACCESS_TOKEN_CODE") String ACCESS_TOKEN_CODE,
            @Field("category_id") String category_id
    );
}
