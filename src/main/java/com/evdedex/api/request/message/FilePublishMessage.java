/*
 * Describes a shared file as a "hosted/file" content event. putMessage replaces the plain text
 * message with a nested object holding the five fields. getMessageText returns the caption, so the
 * caption serves wherever a message text is read.
 */
package com.evdedex.api.request.message;

import org.json.JSONException;
import org.json.JSONObject;

/** A shared file: its caption, where it was uploaded (relative path), type, preview and name. */
public class FilePublishMessage extends BasePublishMessage {

    public final String caption;
    public final String relativePath;
    public final String fileType;
    public final String preview;
    public final String fileName;

    public FilePublishMessage(String caption, String relativePath, String fileType, String preview, String fileName) {
        this.caption = caption;
        this.relativePath = relativePath;
        this.fileType = fileType;
        this.preview = preview;
        // A null name becomes "", so the nested message always carries a "fileName" key.
        this.fileName = fileName == null ? "" : fileName;
    }

    @Override
    public String getContentType() {
        return "hosted/file";
    }

    @Override
    public String getMessageText() {
        return caption;
    }

    @Override
    protected void putMessage(JSONObject event) throws JSONException {
        JSONObject message = new JSONObject();
        message.put("caption", caption);
        message.put("relativePath", relativePath);
        message.put("fileType", fileType);
        message.put("preview", preview);
        message.put("fileName", fileName);
        event.put("message", message);
    }
}
