package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.PublishEvent;
import com.evdedex.api.request.message.BasePublishMessage;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.Messaging;

import org.json.JSONException;

/**
 * Publishes one consumer message (text or file) into a dialog. The message key is sent as the
 * event id, so the answer's sequence can be stored on the message row.
 */
public class SendMessageRequest extends BaseAMSSocketRequest<PublishEvent.Response, SendMessageRequest> {

    public final Messaging messaging;
    public final String brandId;
    public final String conversationId;
    public final String dialogId;
    public final String consumerId;
    public final String eventId;
    /** The content to publish; set before the request is sent. */
    public BasePublishMessage message;

    public SendMessageRequest(Messaging messaging, String brandId, String conversationId, String dialogId, String consumerId, String eventId) {
        super(messaging.accountsController.getSocketUrl(brandId));
        this.messaging = messaging;
        this.brandId = brandId;
        this.conversationId = conversationId;
        this.dialogId = dialogId;
        this.consumerId = consumerId;
        this.eventId = eventId;
    }

    @Override
    public final String getRequestName() {
        return "SendMessageRequest";
    }

    @Override
    public final String getData() {
        try {
            return PublishEvent.content(dialogId, conversationId, eventId, message).toJsonString(requestId);
        } catch (JSONException e) {
            throw new IllegalStateException("Cannot build message " + eventId, e);
        }
    }

    @Override
    public final BaseResponseHandler getResponseHandler() {
        return new SendMessageResponseHandler(this);
    }
}
