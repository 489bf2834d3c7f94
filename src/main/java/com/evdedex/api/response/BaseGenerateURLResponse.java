package com.evdedex.api.response;

import org.json.JSONObject;

import java.util.Iterator;

/** A signed file URL: the file's relative path and the query parameters that sign it. */
public class BaseGenerateURLResponse {

    public final String relativePath;
    public final JSONObject queryParams;

    public BaseGenerateURLResponse(JSONObject json) {
        relativePath = json.has("relativePath") ? json.optString("relativePath") : null;
        queryParams = json.optJSONObject("queryParams");
    }

    /**
     * The signed address of the file on the file service at [fileServiceDomain]: the relative path with
     * the signing parameters as the query string, e.g. ?temp_url_sig=..&temp_url_expires=..
     */
    public String signedUrl(String fileServiceDomain) {
        StringBuilder url = new StringBuilder("https://").append(fileServiceDomain).append(relativePath);
        if (queryParams != null) {
            char separator = '?';
            Iterator<String> keys = queryParams.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                url.append(separator).append(key).append('=').append(queryParams.optString(key));
                separator = '&';
            }
        }
        return url.toString();
    }
}
