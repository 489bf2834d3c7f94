/*
 * Wraps a request type and body chosen by the caller, so one class serves both the upload and the
 * download variant. ReqBody puts both values into the envelope unchanged, and Response parses the
 * answer into a BaseGenerateURLResponse.
 */
package com.evdedex.api.request;

import com.evdedex.api.response.BaseGenerateURLResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "ms.GenerateURLForUploadFile" / "ms.GenerateURLForDownloadFile": asks for a signed URL to put
 * or get a shared file.
 */
public class BaseGenerateURL extends ReqBody {

    private final String type;
    private final JSONObject fields;

    public BaseGenerateURL(String type, JSONObject fields) {
        this.type = type;
        this.fields = fields;
    }

    @Override
    protected String getType() {
        return type;
    }

    @Override
    protected JSONObject getBody() throws JSONException {
        // The same object held since construction is returned each time, so any change to it
        // before sending shows up in the body.
        return fields;
    }

    /** Answer ".ams.ms.BaseGenerateURL$Response". */
    public static class Response {
        public final BaseGenerateURLResponse body;

        public Response(JSONObject json) {
            this.body = new BaseGenerateURLResponse(json);
        }
    }
}
