package com.quaterel.thinklibrary.utils;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit (RxJava 1 + Gson) interfaces. When the system property "fenvatia.server" is set (e.g.
 * http://127.0.0.1:8089), its scheme, host and port replace those of the given base URL, whose path
 * stays; serverUrl does the same for any other address of the server (App's OkHttp
 * requests, web pages).
 */
public class ThinkRetrofitUtil {
    public static final String SERVER_PROPERTY = "fenvatia.server";

    public static <T> T getRxApi(String baseUrl, Class<T> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl(baseUrl))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(service);
    }

    public static HttpUrl serverUrl(String baseUrl) {
        HttpUrl url = HttpUrl.get(baseUrl);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
