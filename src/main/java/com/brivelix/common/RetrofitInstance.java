/*
 * Builds the Retrofit client on the first request and returns that same ApiInterface on every
 * later call.
 */
package com.brivelix.common;

import com.brivelix.R;
import com.brivelix.base.BriveLixApplication;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one API client; its server is the api_base_url setting.
 */
public class RetrofitInstance {
    private static ApiInterface sApiInterface;

    /**
     * Synchronized, so two threads asking at once cannot build two clients. The first call needs
     * BriveLixApplication.onCreate to have run, because the base URL is read through its context.
     */
    public static synchronized ApiInterface getApiInterface() {
        if (sApiInterface == null) {
            // Gson turns the JSON responses into BaseResult objects, and the RxJava adapter lets
            // each method return an Observable.
            sApiInterface = new Retrofit.Builder()
                    .baseUrl(BriveLixApplication.getContext().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiInterface.class);
        }
        return sApiInterface;
    }
}
