package com.evdedex.api.response;

import org.json.JSONObject;

/** A signed file URL: the file's relative path and the query parameters that sign it. */
public class BaseGenerateURLResponse {

    public final String relativePath;
    public final JSONObject queryParams;

    public BaseGenerateURLResponse(JSONObject json) {
        relativePath = json.has("relativePath") ? json.optString("relativePath") : null;
        queryParams = json.optJSONObject("queryParams");
    }
}
