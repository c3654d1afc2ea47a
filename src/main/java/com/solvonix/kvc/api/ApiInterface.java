/*
 * Declares the Retrofit endpoints for adding events and activities, loading student lists and
 * drop-down data, fetching payment details, gallery and profile pages, and posting to
 * "hoi-message-post". Each method only describes a request and returns a Call, which sends nothing
 * until the caller executes or enqueues it. The relative paths resolve against the Retrofit base
 * URL. Events can be added in three ways: as form fields with images as one string, as multipart
 * with file parts, or as a body the caller builds itself.
 */
package com.solvonix.kvc.api;

import com.solvonix.kvc.BuildConfig;
import com.solvonix.kvc.ServerResponseForAddEvent;
import com.solvonix.kvc.model.eventhelper.EventActivitiesDropDownHelper;
import com.solvonix.kvc.model.filterstudenthelper.StudentsHelper;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * All the interface method of retrofit are describe here.
 */
public interface ApiInterface {

    /**
     * Every field is a single string, so the caller must serialise the image and student lists
     * before calling.
     */
    @Headers({"Accept: application/json"})
    @FormUrlEncoded
    @POST("eventactivity-add")
    Call<ServerResponseForAddEvent> sendDataToServer(@Field("class_filter") String class_filter,
                                                          @Field("other_details") String other_details,
                                                          @Field("images") String images,
                                                          @Field("student_list") String student_list);


    @Multipart
    @POST("eventactivity-new-add")
        Call<List<ServerResponseForAddEvent>> createEventsAndActivities(@Part("class_filter") RequestBody class_filter,
                                                                        @Part("other_details") RequestBody other_details,
                                                                        @Part("student_list") RequestBody student_list,
                                                                        @Part List<MultipartBody.Part> file);

    /**
     * This uses the same endpoint as the multipart call, but the caller builds the whole body,
     * including its content type.
     */
    @POST("eventactivity-new-add")
    Call<List<ServerResponseForAddEvent>> createEventsAndActivitiesBody(@Body RequestBody body);

    /**
     * The token goes in the form body along with the five class-filter ids.
     */
    @FormUrlEncoded
    @POST("eventactivities-class-section")
    Call<List<StudentsHelper>> getStudentList(@Field("class_id") String class_id, @Field("section_id") String section_id, @Field("faculty_id") String faculty_id,
                                                   @Field("course_id") String course_id, @Field("level_id") String level_id, @Field("token") String token);

    /**
     * The token is sent as a query parameter, so it appears in the request URL.
     */
    @GET("get-eventactivities-dropdown")
    Call<List<EventActivitiesDropDownHelper>> loadDropDownData(@Query("token") String token);

    @FormUrlEncoded
    @POST("mobile-payment")
    Call<String> getPaymentDetails(@Field("user_id") String user_id, @Field("token") String token);


    /**
     * Because of encoded = true, slashes in the argument stay as path separators; for example,
     * "gallery/3" is not sent as "gallery%2F3".
     */
    @GET("{url}")
    Call<String> loadGallaryDetails(@Path(value = "url", encoded = true) String url);

    /**
     * The college id is appended to the given path, e.g. "profile/" becomes "profile/15".
     */
    @GET("{url}" + BuildConfig.COLLEGE_ID)
    Call<String> loadPublicProfileData(@Path(value = "url", encoded = true) String url);

    /**
     * The image list is sent as one string field, so the caller serialises it first.
     */
    @FormUrlEncoded
    @POST("hoi-message-post")
    Call<List<ServerResponseForAddEvent>> sendPostDataToServer(@Field("title") String title, @Field("token") String token,
                                                               @Field("imagesList") String imagesList);
}
