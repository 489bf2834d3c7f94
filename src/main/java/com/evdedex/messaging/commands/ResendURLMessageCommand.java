/*
 * Re-sends a message that carries a URL. It builds a socket send request and sends only the
 * original text taken from the stored server message.
 */
package com.evdedex.messaging.commands;

import com.evdedex.api.request.message.TextPublishMessage;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.network.socket.requests.SendMessageRequest;

import org.json.JSONObject;

public class ResendURLMessageCommand extends ResendMessageCommand {

    public ResendURLMessageCommand(Messaging messaging,
                                   String brandId,
                                   String conversationId,
                                   String dialogId,
                                   MaskedMessage maskedMessage) {
        super(messaging,
                brandId,
                conversationId,
                dialogId,
                maskedMessage);
    }

    @Override
    public final SendMessageRequest createRequest(Messaging messaging, String brandId, String conversationId, String mDialogId, String consumerId, String messageKey) {
        // build a new Request for the Socket Manager
        SendMessageRequest request = new SendMessageRequest(
                messaging,
                brandId,
                conversationId,
                mDialogId,
                consumerId,
                messageKey
        );
        // The server message is expected to be JSON of the form
        // {"message_with_url":{"original_message":"hi"}}, which yields the text hi.
        String messageContent = maskedMessage.getServerMessage();

        try {
            JSONObject jo = new JSONObject(messageContent);
            JSONObject messageWithUrl = jo.getJSONObject("message_with_url");
            messageContent = messageWithUrl.getString("original_message");
        } catch (Exception e) {
            // If the content is not JSON, or either key is missing, the error is logged and the
            // whole server message is sent unchanged as the text.
            LPLog.f("ResendURLMessageCommand", ErrorCode.ERR_000000D5, " cannot parse json " + LPLog.l(messageContent), e);
        }

        // add the text message content as part of the Request
        request.message = new TextPublishMessage(messageContent);

        return request;
    }
}
