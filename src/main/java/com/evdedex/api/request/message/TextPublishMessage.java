/*
 * Carries a plain text message: the base toJson sends contentType "text/plain" with the text under
 * "message" unchanged.
 */
package com.evdedex.api.request.message;

/** A plain text message. */
public class TextPublishMessage extends BasePublishMessage {

    public final String message;

    public TextPublishMessage(String message) {
        this.message = message;
    }

    @Override
    public String getContentType() {
        return "text/plain";
    }

    @Override
    public String getMessageText() {
        return message;
    }
}
