/*
 * Declares Retrofit calls for specializations, several content pages, doctor lists, results, FAQs
 * and announcements. GET methods take their whole relative path as one @Path value. POST methods
 * take the target through @Url and send form-encoded fields. Each returns a typed Call that runs
 * only when executed or enqueued.
 */
package com.norlania.doctorapp.service;

import com.norlania.doctorapp.response.AboutusResponse;
import com.norlania.doctorapp.response.AnnouncementResponse;
import com.norlania.doctorapp.response.ContactusResponse;
import com.norlania.doctorapp.response.DoctorListResponse;
import com.norlania.doctorapp.response.FaqResponse;
import com.norlania.doctorapp.response.Hath1Response;
import com.norlania.doctorapp.response.Hath2Response;
import com.norlania.doctorapp.response.PatientEducationResponse;
import com.norlania.doctorapp.response.ResultResponse;
import com.norlania.doctorapp.response.SpecializationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    @GET("{input}")
    Call<SpecializationResponse> getspeclist(
            @Path("input") String input
    );
    @GET("{input}")
    Call<Hath1Response> gethath1(
            @Path("input") String input
    );
    @GET("{input}")
    Call<Hath2Response> gethath2(
            @Path("input") String input
    );
    @GET("{input}")
    Call<AboutusResponse> getaboutus(
            @Path("input") String input
    );

    @GET("{input}")
    Call<PatientEducationResponse> getpatientedu(
            @Path("input") String input
    );
    @GET("{input}")
    Call<ContactusResponse> getcontactus(
            @Path("input") String input
    );

    @GET("{input}")
    Call<DoctorListResponse> getdoctorlist(
            @Path("input") String input,
            @Query("x-api-key") String x_api_key,
            @Query("specialization_id") String specialization_id,
            @Query("id") String id
    );

    @FormUrlEncoded
    @POST
    Call<ResultResponse> resultlist(
            @Url String url,
            @Field("category_id") String category_id,
            @Field("sub_category_id") String sub_category_id
            );

    @FormUrlEncoded
    @POST
    Call<FaqResponse> faqlist(
            @Url String url,
            @Field("specialization_id") String specialization_id
    );

    /**
     * Unlike getdoctorlist, this call sends the API key as a form field in the request body.
     */
    @FormUrlEncoded
    @POST
    Call<AnnouncementResponse> announcement(
            @Url String url,
            @Field("x-api-key") String x_api_key
    );
}
