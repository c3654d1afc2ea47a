package com.solvonix.kvc.api;

import com.solvonix.kvc.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Creates the ApiInterface on the server's base URL; the system property server.url names another.
 */
public class ApiClient {

    public static ApiInterface getApiInterface() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("server.url", BuildConfig.SERVER_URL))
                // Scalars first, so the Call<String> answers come as they are.
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }
}
