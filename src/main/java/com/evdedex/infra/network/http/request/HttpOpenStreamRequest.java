/*
 * A GET request that hands the raw OkHttp Response to the callback on success. A null response
 * becomes an error, and without a callback nothing is reported.
 */
package com.evdedex.infra.network.http.request;

import okhttp3.Response;

public class HttpOpenStreamRequest extends HttpGetRequest {
    public HttpOpenStreamRequest(String url) {
        super(url);
    }

    @Override
    public final void onResponse(Response response) {
        if (callback != null) {
            if (response == null) {
                onError(new Exception("No Stream Available!"));
            } else {
                callback.onSuccess(response);
            }
        }
    }
}
