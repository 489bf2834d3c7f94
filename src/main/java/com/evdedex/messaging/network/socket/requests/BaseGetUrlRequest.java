package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.BaseGenerateURL;
import com.evdedex.api.response.BaseGenerateURLResponse;
import com.evdedex.infra.network.socket.BaseResponseHandler;

import org.json.JSONObject;

/**
 * Asks the service for a signed URL to upload or download a shared file. The callback gets the
 * BaseGenerateURLResponse, or an error text.
 */
public class BaseGetUrlRequest extends BaseAMSSocketRequest<BaseGenerateURL.Response, BaseGetUrlRequest> {

    private final String type;
    private final JSONObject fields;
    public UrlCallback callback;

    /** The signed URL, or why there is none. */
    public interface UrlCallback {
        void onSuccess(BaseGenerateURLResponse response);

        void onError(String error);
    }

    /** @param type "ms.GenerateURLForUploadFile" or "ms.GenerateURLForDownloadFile" */
    public BaseGetUrlRequest(String socketUrl, String type, JSONObject fields) {
        super(socketUrl);
        this.type = type;
        this.fields = fields;
    }

    @Override
    public final String getRequestName() {
        return "BaseGetUrlRequest";
    }

    @Override
    public final String getData() {
        return new BaseGenerateURL(type, fields).toJsonString(requestId);
    }

    @Override
    public final BaseResponseHandler getResponseHandler() {
        return new BaseGetUrlResponseHandler(this);
    }
}
