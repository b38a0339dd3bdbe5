/* Stand-in for the okhttputils library (com.zhy.http.okhttp 2.x): the callback a RequestCall reports to. */
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public abstract class Callback<T> {

    /**
     * Upload progress, 0..1, on the main thread. Nothing to do unless overridden.
     */
    public void inProgress(float progress) {
    }

    /**
     * Turns the (successful) response into the value handed to onResponse; runs off the main thread.
     */
    public abstract T parseNetworkResponse(Response response) throws IOException;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
