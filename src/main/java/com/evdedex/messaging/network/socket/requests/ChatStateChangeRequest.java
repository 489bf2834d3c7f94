/*
 * Sends a chat-state event for one dialog of a conversation; the answer goes to
 * ChatStateChangeResponseHandler.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.api.request.PublishEvent;
import com.evdedex.infra.model.types.ChatState;
import com.evdedex.infra.network.socket.BaseResponseHandler;
import com.evdedex.messaging.MessagingFactory;

import org.json.JSONException;

/** Publishes the consumer's chat state (typing, active, ...) into a dialog. */
public class ChatStateChangeRequest extends BaseAMSSocketRequest<PublishEvent.Response, ChatStateChangeRequest> {

    public final String dialogId;
    public final String conversationId;
    public final ChatState chatState;

    public ChatStateChangeRequest(String brandId, String dialogId, String conversationId, ChatState chatState) {
        // The socket URL is looked up for the brand through the global messaging instance when the
        // request is built, so that instance must already exist.
        super(MessagingFactory.getInstance().messaging.accountsController.getSocketUrl(brandId));
        this.dialogId = dialogId;
        this.conversationId = conversationId;
        this.chatState = chatState;
    }

    @Override
    public final String getRequestName() {
        return "ChatStateChangeRequest";
    }

    @Override
    public final String getData() {
        try {
            // getData declares no checked exception, so a JSONException while building the event
            // is rethrown unchecked, with the chat state in its message.
            return PublishEvent.chatState(dialogId, conversationId, chatState).toJsonString(requestId);
        } catch (JSONException e) {
            throw new IllegalStateException("Cannot build chat state " + chatState, e);
        }
    }

    @Override
    public final BaseResponseHandler getResponseHandler() {
        return new ChatStateChangeResponseHandler();
    }
}
