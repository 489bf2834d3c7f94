/*
 * execute fixes the event id, queues the row write, then publishes at once into an open dialog or
 * first requests a conversation. Both paths end in send, which maps the request id to the event id
 * in pendingRequests. Any failure calls markFailed, which sets the row to ERROR. The event id ties
 * the stored row, the pending request entry and every later status or dialog update together. A
 * command whose eventId is already set therefore acts as a resend of the same row.
 */
package com.evdedex.messaging.commands;

import android.content.ContentValues;

import com.evdedex.api.request.ConsumerRequestConversation;
import com.evdedex.api.request.PublishEvent;
import com.evdedex.api.request.message.TextPublishMessage;
import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.Command;
import com.evdedex.infra.controller.DBEncryptionHelper;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.ResponseCallback;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.network.socket.requests.RequestConversationRequest;
import com.evdedex.messaging.network.socket.requests.SendMessageRequest;

import java.util.UUID;

/**
 * Sends a consumer text message: stores it (text encrypted, state PENDING) and publishes it into
 * the brand's open dialog; with no open conversation, one is requested first. The service's
 * answer gives the message its sequence (SendMessageResponseHandler).
 */
public class SendMessageCommand implements Command {

    private static final String TAG = "SendMessageCommand";

    public final Messaging messaging;
    public final String targetId;
    public final String brandId;
    public final MaskedMessage maskedMessage;
    /** What the consumer did, when the message answers a quick reply or button; null otherwise. */
    public DeliveryStatusUpdateInfo deliveryStatusUpdateInfo;
    /** The message's event id (its key), fixed once the message is stored. */
    public String eventId;

    public SendMessageCommand(Messaging messaging, String targetId, String brandId, MaskedMessage maskedMessage) {
        this.messaging = messaging;
        this.targetId = targetId;
        this.brandId = brandId;
        this.maskedMessage = maskedMessage;
    }

    @Override
    public void execute() {
        // An existing id is kept, so running the command again reuses the key and storeMessage
        // takes its update path instead of inserting a second row.
        if (eventId == null) {
            eventId = UUID.randomUUID().toString();
        }
        // The write is handed to DataBaseExecutor and not awaited here. Later updates find the row
        // by eventId, not by dialog.
        DataBaseExecutor.execute(this::storeMessage);
        Dialog dialog = messaging.amsDialogs.getActiveDialog();
        // A dialog that is missing, not OPEN, or still the TEMP_DIALOG placeholder cannot take a
        // publish. requestConversation below creates such a PENDING temporary dialog, so in that
        // case a conversation is requested.
        if (dialog != null && dialog.state == DialogState.OPEN && !"TEMP_DIALOG".equals(dialog.dialogId)) {
            send(dialog.conversationId, dialog.dialogId);
        } else {
            requestConversation();
        }
    }

    /** Writes the message row, or sets an existing row (a resend) back to PENDING. */
    protected void storeMessage() {
        EncryptionVersion version = EncryptionVersion.VERSION_1;
        ContentValues values = new ContentValues();
        values.put("status", MessagingChatMessage.MessageState.PENDING.ordinal());
        // A count above zero means a row with this eventId already exists. Only its status returns
        // to PENDING; text, type and timestamp stay as first stored.
        if (messaging.amsMessages.dbHelper.update(values, "eventId=?", new String[]{eventId}) > 0) {
            return;
        }
        Dialog dialog = messaging.amsDialogs.getActiveDialog();
        values.put("eventId", eventId);
        // With no active dialog the row is filed under the TEMP_DIALOG placeholder. A successful
        // conversation request rewrites dialogId later.
        values.put("dialogId", dialog != null ? dialog.dialogId : "TEMP_DIALOG");
        values.put("originatorId", messaging.amsUsers.getConsumerId(brandId));
        // Only the masked form of the text is stored, encrypted with VERSION_1. That version
        // number is saved in message_encryptVer next to it.
        values.put("text", DBEncryptionHelper.encrypt(version, maskedMessage.getMaskedMessage()));
        values.put("contentType", "text/plain");
        // The type follows the mask: CONSUMER_MASKED when isMasked() is true, CONSUMER otherwise.
        values.put("type", (maskedMessage.isMasked() ? MessagingChatMessage.MessageType.CONSUMER_MASKED : MessagingChatMessage.MessageType.CONSUMER).ordinal());
        values.put("timeStamp", System.currentTimeMillis());
        values.put("message_encryptVer", version.getVersion());
        if (deliveryStatusUpdateInfo != null) {
            // Metadata is written only when the message answers a quick reply or button. Plain
            // messages leave the column unset.
            values.put("metadata", deliveryStatusUpdateInfo.metadata.toString());
        }
        messaging.amsMessages.dbHelper.insert(values);
    }

    private void requestConversation() {
        String socketUrl = messaging.accountsController.getSocketUrl(brandId);
        RequestConversationRequest request = new RequestConversationRequest(socketUrl, brandId);
        // The temporary conversation and dialog are created in PENDING state with this request's
        // id before the request goes out.
        messaging.amsConversations.createTempConversation(targetId, brandId, ConversationState.PENDING, request.requestId);
        messaging.amsDialogs.createTempDialog(targetId, brandId, DialogState.PENDING, request.requestId);
        request.addCallback(new ResponseCallback<ConsumerRequestConversation.Response>() {
            @Override
            public void onSuccess(ConsumerRequestConversation.Response response) {
                LPLog.d(TAG, "new conversation " + response.conversationId + " for brand " + brandId);
                ContentValues values = new ContentValues();
                // The granted conversation id serves as both the conversation id and the dialog
                // id. The stored row is moved from its placeholder dialog to that id.
                values.put("dialogId", response.conversationId);
                DataBaseExecutor.execute(() -> messaging.amsMessages.dbHelper.update(values, "eventId=?", new String[]{eventId}));
                send(response.conversationId, response.conversationId);
            }

            @Override
            public void onFailure() {
                markFailed();
            }
        });
        SocketManager.getInstance().send(request);
    }

    private void send(String conversationId, String dialogId) {
        String consumerId = messaging.amsUsers.getConsumerId(brandId);
        SendMessageRequest request = createRequest(messaging, brandId, conversationId, dialogId, consumerId, eventId);
        // The request id, cast to int, becomes the key for this message's eventId. This lets the
        // publish response be matched to the stored row.
        messaging.amsMessages.pendingRequests.put((int) request.requestId, eventId);
        request.addCallback(new ResponseCallback<PublishEvent.Response>() {
            // Nothing happens on success here; the row keeps its PENDING status in this class.
            @Override
            public void onSuccess(PublishEvent.Response response) {
            }

            @Override
            public void onFailure() {
                markFailed();
            }
        });
        SocketManager.getInstance().send(request);
    }

    /** The publish request of this message. */
    public SendMessageRequest createRequest(Messaging messaging, String brandId, String conversationId, String dialogId, String consumerId, String messageKey) {
        SendMessageRequest request = new SendMessageRequest(messaging, brandId, conversationId, dialogId, consumerId, messageKey);
        // The request carries getServerMessage(), while storeMessage saved getMaskedMessage(). The
        // published text and the locally stored text can therefore differ.
        request.message = new TextPublishMessage(maskedMessage.getServerMessage());
        return request;
    }

    /**
     * Shared by the conversation request failure and the publish failure. Only the status column
     * of this eventId's row changes.
     */
    private void markFailed() {
        LPLog.w(TAG, "message " + eventId + " was not sent");
        ContentValues values = new ContentValues();
        values.put("status", MessagingChatMessage.MessageState.ERROR.ordinal());
        DataBaseExecutor.execute(() -> messaging.amsMessages.dbHelper.update(values, "eventId=?", new String[]{eventId}));
    }
}
