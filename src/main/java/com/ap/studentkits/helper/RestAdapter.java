/*
 * Builds Retrofit service proxies for the base URL held in Common1, each on a fresh OkHttpClient
 * with 300-second connect and read timeouts and a Gson converter. createService adds an
 * interceptor that decrypts the stored user id and JWT from Preferences and sends them as
 * USER_NAME and JWT_TOKEN headers on every request, while createServiceWOHeaders sends requests as
 * given. The interceptor reads the static context, which only the constructor sets, so a
 * RestAdapter must be constructed before a headered service makes its first call.
 */
package com.ap.studentkits.helper;

import android.content.Context;

import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.Preferences;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestAdapter {
    public static Retrofit retrofit = null;
    /**
     * Shared by every interceptor that createService builds, so a later construction replaces it
     * for services already created as well.
     */
    private static Context context;

    public RestAdapter(Context context1) {
        context = context1;
    }

    private static final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    static {
        httpClient.connectTimeout(30L, TimeUnit.SECONDS);
        httpClient.readTimeout(60L, TimeUnit.SECONDS);
    }

    /**
     * Returns a new proxy on each call, reading the base URL from Common1 at that moment, so the
     * URL must already be set; a caller that keeps the proxy keeps its client and URL.
     */
    public static <S> S createService(Class<S> serviceClass) {
        // logging interceptor that is never attached to the client
        new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(300L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(300L, TimeUnit.SECONDS);
        // define a custom interceptor to modify request headers
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder requestBuilder = originalRequest.newBuilder();
                // add your header value here
                try {
                    // Both values are decrypted again on every request, so a change in Preferences
                    // applies to the next call. Any decryption failure is rethrown as an IOException
                    // and fails that call.
                    requestBuilder.header("USER_NAME", AES.AESDecryption(Preferences.getInsNew(context).getUserID()));
                    requestBuilder.header("JWT_TOKEN", AES.AESDecryption(Preferences.getInsNew(context).getJwtToken()));
                } catch (Exception c) {
                    // OkHttp interceptors may only throw IOException as a checked exception, so a
                    // decryption error is wrapped and fails the call through the normal network
                    // error path.
                    throw new IOException(c);
                }

                Request modifiedRequest = requestBuilder.build();
                return chain.proceed(modifiedRequest);
            }
        });


        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder builder =
                new Retrofit.Builder().baseUrl(Common1.getUrl())
                        .addConverterFactory(GsonConverterFactory.create(new Gson()))
                        .client(client);
        return builder.build().create(serviceClass);
    }

    /**
     * Same construction as createService, but requests leave with only the headers that the
     * service interface itself adds.
     */
    public static <S> S createServiceWOHeaders(Class<S> serviceClass) {
        // logging interceptor that is never attached to the client
        new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(300L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(300L, TimeUnit.SECONDS);
        // rebuilds the request unchanged, without adding any headers
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return chain.proceed(chain.request());
            }
        });


        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder builder =
                new Retrofit.Builder().baseUrl(Common1.getUrl())
                        .addConverterFactory(GsonConverterFactory.create(new Gson()))
                        .client(client);
        return builder.build().create(serviceClass);
    }

}
