/*
 * Turns an HttpRequest into an OkHttp request and sends it asynchronously, reporting the outcome
 * through the request's own onError and onResponse. The submit methods wrap sendRequest in a
 * Runnable, which runs on the general pool at once or, after a delay, on a scheduler that is
 * created when first needed. sendRequest derives a client from the shared static httpClient and
 * gives it the request's timeouts and any certificate pins. It then stores that client back as the
 * shared one under the class lock.
 */
package com.evdedex.infra.network.http;

import android.text.TextUtils;
import android.util.Pair;

import com.evdedex.infra.InternetConnectionService;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.http.body.HttpRequestBody;
import com.evdedex.infra.network.http.request.HttpRequest;
import com.evdedex.infra.utils.ThreadPoolExecutor;
import com.evdedex.infra.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpHandler {
    private static final String TAG = "HttpHandler";

    /**
     * Shared client, read and replaced only under the HttpHandler.class lock; each request's
     * client is derived from whichever client was stored here last.
     */
    public static OkHttpClient httpClient = new OkHttpClient.Builder().build();

    /**
     * Builds the request, configures a client for it, stores that client as the shared one, then
     * sends; with no network the request is never sent.
     */
    public static void sendRequest(HttpRequest httpRequest) {

        final Request.Builder requestBuilder = new Request.Builder();

        //add url
        requestBuilder.url(Configuration.serviceUrl(httpRequest.url));

        //add the method
        switch (httpRequest.method) {
            // A method value not matched by any case leaves the builder at OkHttp's default, GET.
            case HEAD:
                requestBuilder.head();
                break;
            case GET:
                requestBuilder.get();
                break;
            case POST:
                // POST and PUT always get a body from buildBody, an empty one when the request has
                // none.
                requestBuilder.post(HttpRequestBuilder.buildBody(httpRequest));
                break;
            case PUT:
                requestBuilder.put(HttpRequestBuilder.buildBody(httpRequest));
                break;
        }

        //add headers
        ArrayList<Pair<String, String>> headers = httpRequest.headers;
        // Headers with a null name or value are logged but skipped; values are masked in the log,
        // and repeated names are each added because addHeader appends.
        if (!headers.isEmpty()) {
            for (Pair<String, String> header : headers) {
                LPLog.d(TAG, "header.first " + header.first + " header.second " + (header.second != null ? LPLog.mask(header.second) : null));
                if (header.first != null && header.second != null) {
                    requestBuilder.addHeader(header.first, header.second);
                }
            }
        }
        Request request = requestBuilder.build();

        OkHttpClient client;
        // Read under the same lock as the write below, so this thread sees the latest stored
        // client.
        synchronized (HttpHandler.class) {
            client = httpClient;
        }
        // newBuilder starts from the stored client's settings, so anything this request does not
        // set is carried over from the previous request.
        OkHttpClient.Builder builder = client.newBuilder();

        // The timeout in milliseconds bounds each phase separately; for example, 30000 allows up
        // to 30 s each for connect, write and read.
        builder.connectTimeout(httpRequest.timeout, TimeUnit.MILLISECONDS);
        builder.writeTimeout(httpRequest.timeout, TimeUnit.MILLISECONDS);
        builder.readTimeout(httpRequest.timeout, TimeUnit.MILLISECONDS);
        builder.followRedirects(true);

        LPLog.i(TAG, "URL: " + request.url().host());

        // add pinning
        builder = pinHttpRequest(httpRequest, builder, request);

        OkHttpClient okHttpClient = builder.build();

        // The configured client replaces the shared one. When the next request has no pinning
        // keys, it keeps the pinner and timeouts of this client.
        synchronized (HttpHandler.class) {
            httpClient = okHttpClient;
        }

        // The trace starts before the network check, so the no-network error path is traced too.
        httpRequest.startTrace();

        //send the request
        LPLog.d(TAG,
                "Sending http request: " + request.url() + (httpRequest.pinningKeys != null ? "with Pinning Keys " + LPLog.mask(TextUtils.join(",", httpRequest.pinningKeys)) : " with no Pinning Keys"));

        // With no network, onError is called synchronously on the calling thread and no call is
        // made.
        if (!InternetConnectionService.isNetworkAvailable()) {
            LPLog.w(TAG, "No network connection.");
            httpRequest.onError(new Exception("No network connection."));
        } else {
            // enqueue returns at once; both callbacks run on OkHttp's dispatcher threads, not on
            // the caller's thread.
            okHttpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    httpRequest.onError(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Any HTTP status, including error codes, arrives here; onFailure is reached
                    // only when the call itself fails.
                    httpRequest.onResponse(response);
                }
            });
        }
    }

    /**
     * Pins every valid key to the request's own host and skips invalid ones; if every key is
     * invalid, an empty pinner is still set, and it checks nothing.
     */
    private static OkHttpClient.Builder pinHttpRequest(HttpRequest httpRequest, OkHttpClient.Builder builder, Request request) {
        if (httpRequest.pinningKeys != null) {
            CertificatePinner.Builder pinnerBuilder = new CertificatePinner.Builder();
            for (String key : httpRequest.pinningKeys) {
                LPLog.d(TAG, "Pinning Key: " + LPLog.mask(key));
                if (Utils.isValidPinningKey(key)) {
                    pinnerBuilder.add(request.url().host(), key);
                }
            }
            builder.certificatePinner(pinnerBuilder.build());
        }
        return builder;
    }

    /**
     * Sends the request on the general pool; the outcome comes back through its callback.
     */
    public static void execute(final HttpRequest httpRequest) {
        submitRequest(httpRequest);
    }

    /**
     * Queues the request on the general pool, so the caller returns before it is sent.
     */
    public static void enqueueHttp(final HttpRequest httpRequest) {
        submitRequest(httpRequest);
    }

    public static void submitRequest(final HttpRequest httpRequest) {
        submitRequestDelayed(httpRequest, 0);
    }

    /**
     * A delay of exactly 0 uses the general pool. Any other value, negative included, goes to the
     * scheduler, which treats a negative delay as zero.
     */
    public static void submitRequestDelayed(final HttpRequest httpRequest, long delayMillis) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                sendRequest(httpRequest);
            }
        };
        if (delayMillis == 0) {
            ThreadPoolExecutor.execute(runnable);
        } else {
            ScheduledThreadPoolExecutor scheduler;
            // Locking on ThreadPoolExecutor.class keeps two first delayed calls from each creating
            // a scheduler.
            synchronized (ThreadPoolExecutor.class) {
                // the scheduler is created on first delayed use
                if (ThreadPoolExecutor.scheduledExecutor == null) {
                    // A single core thread runs every delayed send in turn; each run only enqueues
                    // the call, so it is brief.
                    ThreadPoolExecutor.scheduledExecutor = new ScheduledThreadPoolExecutor(1);
                    ThreadPoolExecutor.scheduledExecutor.setKeepAliveTime(60L, TimeUnit.SECONDS);
                }
                scheduler = ThreadPoolExecutor.scheduledExecutor;
            }
            scheduler.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    public static class HttpRequestBuilder {

        /**
         * Casts the body's value to String or byte[] according to isString. A missing body becomes
         * an empty byte body with no content type, because OkHttp rejects a null body for POST and
         * PUT.
         */
        public static RequestBody buildBody(HttpRequest httpRequest) {
            RequestBody body;
            HttpRequestBody httpRequestBody = httpRequest.getBody();
            if (httpRequestBody != null) {
                // MediaType.parse gives null for an unparseable type, and the body is then sent
                // without a content type.
                MediaType mediaType = MediaType.parse(httpRequestBody.getContentType());
                if (httpRequestBody.isString()) {
                    body = RequestBody.create(mediaType, (String) httpRequestBody.get());
                } else {
                    body = RequestBody.create(mediaType, (byte[]) httpRequestBody.get());
                }
            } else {
                byte[] emptyByteArray = new byte[0];
                body = RequestBody.create(null, emptyByteArray);
            }
            return body;
        }
    }

}
