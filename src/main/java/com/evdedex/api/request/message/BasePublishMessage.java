package com.evdedex.api.request.message;

import org.json.JSONException;
import org.json.JSONObject;

/** Content of a ContentEvent: its content type and message. */
public abstract class BasePublishMessage {

    public abstract String getContentType();

    /** The message text as the content event carries it. */
    public abstract String getMessageText();

    public JSONObject toJson() throws JSONException {
        JSONObject event = new JSONObject();
        event.put("contentType", getContentType());
        putMessage(event);
        return event;
    }

    protected void putMessage(JSONObject event) throws JSONException {
        event.put("message", getMessageText());
    }

    /** Reads the message of a ContentEvent: a file (hosted-file content types) or text. */
    public static BasePublishMessage fromJson(JSONObject event) {
        String contentType = event.optString("contentType", "text/plain");
        if (contentType.startsWith("hosted/file")) {
            JSONObject message = event.optJSONObject("message");
            if (message == null) {
                message = new JSONObject();
            }
            return new FilePublishMessage(message.optString("caption"), message.optString("relativePath"),
                    message.optString("fileType"), message.optString("preview"), message.optString("fileName", message.optString("caption")));
        }
        return new TextPublishMessage(event.optString("message"));
    }
}
