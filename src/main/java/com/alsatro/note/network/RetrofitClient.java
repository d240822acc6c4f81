/*
 * Keeps one lazily built Retrofit for the whole process and creates service interface
 * implementations from it. Requests pass through an OkHttp network interceptor that stamps token,
 * os and version headers, Gson converts the bodies, and calls come back as RxJava 3 types. With
 * the factory's create() adapter, those calls run synchronously on the subscribing thread.
 */
package com.alsatro.note.network;

import com.alsatro.note.utils.APKVersionCodeUtils;
import com.alsatro.note.utils.SharedPreferencesUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private Retrofit retrofit;
    /**
     * Endpoint paths resolve against this URL, which Retrofit requires to end with a slash. A JVM
     * system property can replace the default.
     */
    private static final String BASE_URL = System.getProperty("note.api.base", "https://notes-api.example/api/");

    public static RetrofitClient getInstance() {
        return RetrofitClientHolder.INSTANCE;
    }

    public <T> T getService(Class<T> service) {
        return getRetrofit().create(service);
    }

    private RetrofitClient() {
        // Okhttp定制
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .callFactory(new OkHttpClient()
                        .newBuilder()
                        .addNetworkInterceptor(chain -> {
                            // The token is read again on every request, so one saved after login
                            // applies without rebuilding the client.
                            Request request = chain.request()
                                    .newBuilder()
                                    .addHeader("token", SharedPreferencesUtil.getInstance().getTokenNotNull())
                                    .addHeader("os", "android")
                                    .addHeader("version", String.valueOf(APKVersionCodeUtils.getVerCode()))
                                    .build();
                            return chain.proceed(request);
                        }).build()
                )
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    private Retrofit getRetrofit() {
        return this.retrofit;
    }

    private static class RetrofitClientHolder {
        private final static RetrofitClient INSTANCE = new RetrofitClient();
    }
}
