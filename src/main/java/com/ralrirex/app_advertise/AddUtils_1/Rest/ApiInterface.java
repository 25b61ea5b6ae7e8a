/*
 * Declares one Retrofit GET call to back.php with a view_id query, returning the raw response
 * body.
 */
package com.ralrirex.app_advertise.AddUtils_1.Rest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("back.php")
    Call<ResponseBody> getviewbyid(
            @Query("view_id") String view_id);
}
