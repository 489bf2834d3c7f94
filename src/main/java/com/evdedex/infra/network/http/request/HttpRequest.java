package com.evdedex.infra.network.http.request;

import android.util.Pair;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.http.body.HttpRequestBody;
import com.evdedex.infra.network.http.body.LPJSONObjectBody;
import com.evdedex.infra.otel.LPTelemetryAttributeKey;
import com.evdedex.infra.otel.LPTelemetryManager;
import com.evdedex.infra.otel.LPTraceSpan;
import com.evdedex.infra.otel.LPTraceType;
import com.evdedex.infra.otel.models.OtlpAttribute;
import com.evdedex.infra.otel.models.OtlpValueData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One HTTP request as HttpHandler sends it: URL, method, headers, timeout, pinning keys, body and
 * the callback that gets the outcome. The response body reaches the callback as text; a response
 * outside 2xx reaches onError with the status code and body in the message.
 */
public abstract class HttpRequest {

    private static final String TAG = "HttpRequest";

    /**
     * Default timeout in milliseconds, for connect, write and read alike.
     */
    public static final int DEFAULT_TIMEOUT = 30000;

    public enum HttpMethod {
        HEAD, GET, POST, PUT, DELETE
    }

    public String url;
    public final HttpMethod method;
    public final ArrayList<Pair<String, String>> headers = new ArrayList<>();
    public int timeout = DEFAULT_TIMEOUT;
    public List<String> pinningKeys;
    public ICallback callback;
    protected HttpRequestBody body;
    public final LPTraceType traceType;
    private LPTraceSpan span;

    public HttpRequest(String url, HttpMethod method) {
        this(url, method, LPTraceType.HTTP_REQUEST);
    }

    public HttpRequest(String url, HttpMethod method, LPTraceType traceType) {
        this.url = url;
        this.method = method;
        this.traceType = traceType;
    }

    public HttpRequestBody getBody() {
        return body;
    }

    public void setBody(LPJSONObjectBody body) {
        this.body = body;
    }

    public void setBody(HttpRequestBody body) {
        this.body = body;
    }

    public void setRequestBody(HttpRequestBody body) {
        this.body = body;
    }

    /**
     * Adds one header; HttpHandler skips a header whose name or value is null.
     */
    public void addHeader(String name, String value) {
        headers.add(new Pair<>(name, value));
    }

    /**
     * Adds every header of the list; a null list adds nothing.
     */
    public void addHeaders(List<Pair<String, String>> newHeaders) {
        if (newHeaders != null) {
            headers.addAll(newHeaders);
        }
    }

    /**
     * Adds the given parameters to the URL's query. Each entry is a name/value pair (android.util.Pair
     * or kotlin.Pair); entries of any other kind, and a null list, add nothing.
     */
    public void method(List<?> params) {
        if (params == null || params.isEmpty()) {
            return;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            LPLog.w(TAG, "Query parameters not added, invalid url: " + url);
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Object param : params) {
            if (param instanceof Pair) {
                Pair<?, ?> pair = (Pair<?, ?>) param;
                if (pair.first != null) {
                    builder.addQueryParameter(String.valueOf(pair.first), pair.second == null ? null : String.valueOf(pair.second));
                }
            } else if (param instanceof kotlin.Pair) {
                kotlin.Pair<?, ?> pair = (kotlin.Pair<?, ?>) param;
                if (pair.getFirst() != null) {
                    builder.addQueryParameter(String.valueOf(pair.getFirst()), pair.getSecond() == null ? null : String.valueOf(pair.getSecond()));
                }
            }
        }
        url = builder.build().toString();
    }

    public int getRequestConnectionTimeout() {
        return timeout;
    }

    public void setRequestConnectionTimeout(int timeout) {
        this.timeout = timeout;
    }

    public ICallback getInvokeCallback() {
        return callback;
    }

    public void setInvokeCallback(ICallback callback) {
        this.callback = callback;
    }

    public ICallback getResponseHandler() {
        return callback;
    }

    public void setResponseHandler(ICallback callback) {
        this.callback = callback;
    }

    public void setHttpCallbacks(ICallback callback) {
        this.callback = callback;
    }

    public void setCertificatePinningKeys(List<String> pinningKeys) {
        this.pinningKeys = pinningKeys;
    }

    /**
     * Starts the trace span of this request (none for NOT_TRACKING). HttpHandler calls it when the
     * request is sent; the span ends with a response and is discarded on an error.
     */
    public void startTrace() {
        if (span != null) {
            return;
        }
        ArrayList<OtlpAttribute> attributes = new ArrayList<>();
        attributes.add(new OtlpAttribute(LPTelemetryAttributeKey.URL_FULL.getValue(), new OtlpValueData.StringValue(url)));
        attributes.add(new OtlpAttribute(LPTelemetryAttributeKey.METHOD.getValue(), new OtlpValueData.StringValue(method.name())));
        span = LPTelemetryManager.startSpanWithAttributes(traceType, attributes);
    }

    /**
     * Reads the whole response body as text and hands it to the callback: onSuccess for a 2xx code,
     * onError otherwise.
     */
    @SuppressWarnings("unchecked")
    public void onResponse(Response response) {
        if (response == null) {
            onError(new Exception("No response"));
            return;
        }
        String responseString;
        try (ResponseBody responseBody = response.body()) {
            responseString = responseBody != null ? responseBody.string() : "";
        } catch (IOException e) {
            onError(e);
            return;
        }
        if (!response.isSuccessful()) {
            onError(new Exception("Http error " + response.code() + ": " + responseString));
            return;
        }
        if (span != null) {
            span.end();
            span = null;
        }
        if (callback != null) {
            callback.onSuccess(responseString);
        }
    }

    @SuppressWarnings("unchecked")
    public void onError(Exception exception) {
        LPLog.d(TAG, "Request failed: " + LPLog.mask(url), exception);
        if (span != null) {
            span.discard();
            span = null;
        }
        if (callback != null) {
            callback.onError(exception);
        }
    }
}
