/*
 * Asks the service to send a dialog's messaging events, starting from a given sequence.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.SubscribeMessagingEvents;
import com.evdedex.infra.network.socket.BaseResponseHandler;

/**
 * Subscribes to a dialog's events from a sequence on. No answer is handled here: the events come
 * as "ms.MessagingEventNotification" notifications.
 */
public class SubscribeMessagingEventsRequest extends BaseAMSSocketRequest<Object, SubscribeMessagingEventsRequest> {

    private final String dialogId;
    private final String conversationId;
    /**
     * The sequence to start from, passed to the payload builder unchanged.
     */
    private final int fromSequence;

    /**
     * The socket URL is taken as given rather than looked up by brand.
     */
    public SubscribeMessagingEventsRequest(String socketUrl, String dialogId, String conversationId, int fromSequence) {
        super(socketUrl);
        this.dialogId = dialogId;
        this.conversationId = conversationId;
        this.fromSequence = fromSequence;
    }

    @Override
    public final String getRequestName() {
        return "SubscribeMessagingEventsRequest";
    }

    @Override
    public final String getData() {
        return new SubscribeMessagingEvents(dialogId, conversationId, fromSequence).toJsonString(requestId);
    }

    @Override
    public final BaseResponseHandler getResponseHandler() {
        return null;
    }
}
