package com.ap.studentkits.helper;

import android.content.Context;

import bb.b_2;

import com.ap.studentkits.suplier.Common1;
import com.ap.studentkits.utils.AES;
import com.ap.studentkits.utils.Preferences;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import qa.d0_2;
import qa.e0_2;
import qa.r_2;
import qa.s_2;
import qa.t_2;
import qa.w_2;
import qa.z_2;

import ra.c_2;

import retrofit2.Retrofit;

import u9.i_2;

/**
 * Builds Retrofit services against Common1.getUrl(). Each create call builds a new client and a
 * new Retrofit instance, and nothing is cached between calls.
 */
public class RestAdapter {
    public static Retrofit retrofit = null;
    private static Context context;

    /**
     * The context goes into a static field. createService's interceptor reads it when each request
     * is sent, so an instance must be constructed before the first such request. The latest
     * instance's context replaces any earlier one.
     */
    public RestAdapter(Context context1) {
        context = context1;
    }

    private static final w_2.a_2 httpClient = new w_2.a_2();

    static {
        httpClient.r = c_2.b(30L, TimeUnit.SECONDS);
        httpClient.s = c_2.b(60L, TimeUnit.SECONDS);
    }

    /**
     * The base URL is read once, here. A later Common1.setUrl does not change services already
     * created, and Retrofit rejects a null base URL.
     */
    public static <S> S createService(Class<S> serviceClass) {
        // logging interceptor that is never attached to the client
        new b_2().b = 4;

        w_2.a_2 clientBuilder = new w_2.a_2();
        clientBuilder.r = c_2.b(300L, TimeUnit.SECONDS);
        clientBuilder.s = c_2.b(300L, TimeUnit.SECONDS);
        // define a custom interceptor to modify request headers
        clientBuilder.d_3.add(new t_2() {
            @Override
            public e0_2 intercept(t_2.a_2 chain) throws IOException {
                z_2 originalRequest = chain.request();
                z_2.a_2 requestBuilder = new z_2.a_2(originalRequest);
                // add your header value here
                try {
                    // Both values are decrypted again on every request, so a change in Preferences
                    // applies to the next call. Any decryption failure is rethrown unchecked and
                    // fails that call.
                    requestBuilder.b("USER_NAME", AES.AESDecryption(Preferences.getInsNew(context).getUserID()));
                    requestBuilder.b("JWT_TOKEN", AES.AESDecryption(Preferences.getInsNew(context).getJwtToken()));
                } catch (Exception c) {
                    throw new RuntimeException(c);
                }

                z_2 modifiedRequest = requestBuilder.a();
                return chain.b(modifiedRequest);
            }
        });


        w_2 client = new w_2(clientBuilder);
        Retrofit.Builder builder =
                new Retrofit.Builder().baseUrl(Common1.getUrl())
                        .addConverterFactory(new jb.a_2(new r7.h_2()))
                        .client(client);
        return builder.build().create(serviceClass);
    }

    /**
     * Same client setup as createService, but each request keeps only the headers it already had.
     */
    public static <S> S createServiceWOHeaders(Class<S> serviceClass) {
        // logging interceptor that is never attached to the client
        new b_2().b = 4;

        w_2.a_2 clientBuilder = new w_2.a_2();
        clientBuilder.r = c_2.b(300L, TimeUnit.SECONDS);
        clientBuilder.s = c_2.b(300L, TimeUnit.SECONDS);
        // rebuilds the request unchanged, without adding any headers
        clientBuilder.d_3.add(new t_2() {
            @Override
            public e0_2 intercept(t_2.a_2 chain) throws IOException {
                z_2 originalRequest = chain.request();
                String method = originalRequest.c;
                d0_2 body = originalRequest.e;
                Map tags = originalRequest.f;
                Map tagsCopy;
                if (tags.isEmpty()) {
                    tagsCopy = new LinkedHashMap<>();
                } else {
                    tagsCopy = new LinkedHashMap<>(tags);
                }
                r_2.a_2 headersBuilder = originalRequest.d.i();
                s_2 url = originalRequest.b;
                // A request without a URL cannot be rebuilt, so it fails here before the chain
                // proceeds.
                if (url == null) {
                    throw new IllegalStateException("url == null");
                }
                r_2 headers = headersBuilder.c();
                Map immutableTags;
                // Tags keep their insertion order through the LinkedHashMap copies. An empty tag
                // map uses the shared i_2.a instead of a new map.
                if (tagsCopy.isEmpty()) {
                    immutableTags = i_2.a;
                } else {
                    immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tagsCopy));
                }
                z_2 modifiedRequest = new z_2(url, method, headers, body, immutableTags);
                return chain.b(modifiedRequest);
            }
        });


        w_2 client = new w_2(clientBuilder);
        Retrofit.Builder builder =
                new Retrofit.Builder().baseUrl(Common1.getUrl())
                        .addConverterFactory(new jb.a_2(new r7.h_2()))
                        .client(client);
        return builder.build().create(serviceClass);
    }

}
