package com.garverex.sawage.Network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the backend. Replies are handed back on the main thread.
 */
public class AppClient {
    /**
     * The backend's address; the stand-in in stubs/backend serves it on this machine.
     */
    public static String baseUrl = "http://localhost:8080/";

    public static Retrofit getRetrofitInstance() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
