/* Stand-in for the okhttputils library (com.zhy.http.okhttp 2.x): one built request; execute() runs it on OkHttp's
 * dispatcher and hands the outcome (and the upload progress) to the callback on the main thread. */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class RequestCall {
    private final String url;
    private final Object tag;
    private final Map<String, String> headers;
    private final RequestBody body;
    private final boolean reportProgress;

    public RequestCall(String url, Object tag, Map<String, String> headers, RequestBody body, boolean reportProgress) {
        this.url = url;
        this.tag = tag;
        this.headers = headers;
        this.body = body;
        this.reportProgress = reportProgress;
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler delivery = new Handler(Looper.getMainLooper());
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            headerBuilder.add(header.getKey(), header.getValue());
        }
        Request.Builder builder = new Request.Builder().url(url).headers(headerBuilder.build());
        if (tag != null) {
            builder.tag(tag);
        }
        if (body == null) {
            builder.get();
        } else if (reportProgress) {
            builder.post(new CountingRequestBody(body, delivery, callback));
        } else {
            builder.post(body);
        }
        final Request request = builder.build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                deliverError(delivery, callback, failed, e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.body().close();
                        deliverError(delivery, callback, request, new IOException("HTTP " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (IOException e) {
                    deliverError(delivery, callback, request, e);
                }
            }
        });
    }

    private static void deliverError(Handler delivery, final Callback<?> callback, final Request request, final Exception e) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    /**
     * Passes the body through while counting the bytes written, and reports the written fraction (0..1).
     */
    private static class CountingRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final Handler delivery;
        private final Callback<?> callback;

        CountingRequestBody(RequestBody delegate, Handler delivery, Callback<?> callback) {
            this.delegate = delegate;
            this.delivery = delivery;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final float progress = total > 0 ? written * 1.0f / total : 1f;
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.inProgress(progress);
                        }
                    });
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
