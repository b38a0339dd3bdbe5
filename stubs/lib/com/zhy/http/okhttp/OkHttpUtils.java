/* Stand-in for the okhttputils library (com.zhy.http.okhttp 2.x, not served by any registry), over the served
 * OkHttp 2.7.5: get()/post() request builders, one shared OkHttpClient and cancelTag. */
package com.zhy.http.okhttp;

import com.squareup.okhttp.OkHttpClient;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {
    private static OkHttpUtils mInstance;
    private OkHttpClient mOkHttpClient = new OkHttpClient();

    private OkHttpUtils() {
    }

    /**
     * The shared instance; a non-null client given here becomes the client every request goes through.
     */
    public static synchronized OkHttpUtils getInstance(OkHttpClient okHttpClient) {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        if (okHttpClient != null) {
            mInstance.mOkHttpClient = okHttpClient;
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        return getInstance(null);
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * Cancels the running and queued requests built with this tag; their callbacks get onError.
     */
    public void cancelTag(Object tag) {
        mOkHttpClient.cancel(tag);
    }
}
