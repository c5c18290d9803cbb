package com.melviza.ttf.APIThread;

import com.melviza.ttf.Utility.Constants;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit instances for the three hosts, each with the RxJava2 call adapter and the Gson
 * converter. They share one OkHttp connection pool.
 */
public class APIClient {

    private static final OkHttpClient HTTP = new OkHttpClient();

    /** The backend, without a token (login, sign-up, profile, user list, invitations). */
    public static Retrofit getClient() {
        return build(Constants.BASE_URL + "/", HTTP);
    }

    /** The backend, with the member's (or the guest's) token in the Authorization header. */
    public static Retrofit getClientHeader(final String token) {
        OkHttpClient withToken = HTTP.newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token).build()))
                .build();
        return build(Constants.BASE_URL + "/", withToken);
    }

    /** The gym host: password resets of gym members. */
    public static Retrofit getGymClient() {
        return build(Constants.GYM_URL, HTTP);
    }

    /** The video host: video details. */
    public static Retrofit getClientVideo() {
        return build(Constants.VIDEO_URL, HTTP);
    }

    private static Retrofit build(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
