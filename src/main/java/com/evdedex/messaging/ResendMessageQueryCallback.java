/*
 * Database callback that resends a stored message once it has loaded, choosing the resend path
 * from the message type given at construction. It looks up the dialog by dialogId synchronously to
 * get the target and conversation ids. It then sends a file, URL, form or text resend, masking
 * text through the dialog target's masker where needed. requestId goes to every resend; timestamp
 * goes only to the file resends.
 */
package com.evdedex.messaging;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.model.Message;
import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.commands.ResendMessageCommand;
import com.evdedex.messaging.commands.ResendURLMessageCommand;
import com.evdedex.messaging.commands.SendMessageCommand;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.model.MessagingChatMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResendMessageQueryCallback implements DataBaseCommand.QueryCallback {

    public final Messaging messaging;
    public final String dialogId;
    public final String requestId;
    public final long timestamp;
    public final MessagingChatMessage.MessageType messageType;

    public ResendMessageQueryCallback(Messaging messaging, String dialogId, MessagingChatMessage.MessageType messageType, String requestId, long timestamp) {
        this.messaging = messaging;
        this.dialogId = dialogId;
        this.messageType = messageType;
        this.requestId = requestId;
        this.timestamp = timestamp;
    }

    @Override
    public void onResult(Object result) {
        // result must be a MessagingChatMessage or null; null skips the resend, though the dialog
        // query below still runs.
        final Message msg = (MessagingChatMessage) result;

        // executeSynchronously blocks the callback's thread. The Dialog is dereferenced in every
        // branch, so the dialog must exist whenever a message is found.
        final Dialog dialog = (Dialog) messaging.dialogs.queryDialogById(dialogId).executeSynchronously();

        if (msg != null) {
            final String msgContent = msg.text;
            MaskedMessage maskedMessage;
            // branches on the ordinal of MessagingChatMessage.MessageType
            switch (messageType.ordinal()) {
                case 15:
                    final FileSharingType type = FileSharingType.VOICE;
                    messaging.resendFileMessage(msg.filePath,
                            timestamp, type, dialog.targetId, dialog.conversationId, requestId, msgContent);
                    break;
                case 11:
                case 12:
                    // The extension derived from the stored MIME type picks the FileSharingType.
                    // When MimeTypeMap knows no extension for it, nothing is resent and the branch
                    // ends without logging.
                    final String fileType =
                            MimeTypeMap.getSingleton().getExtensionFromMimeType(msg.mimeType);
                    if (fileType != null) {
                        final FileSharingType sharingType = FileSharingType.fromExtension(fileType);
                        messaging.resendFileMessage(msg.filePath,
                                timestamp, sharingType, dialog.targetId, dialog.conversationId, requestId, msgContent);
                    }

                    break;
                case 8:
                    maskedMessage = messaging.getMasker(dialog.targetId).maskMessage(msgContent, true);
                    ResendURLMessageCommand command = new ResendURLMessageCommand(messaging, requestId, dialog.conversationId, dialog.targetId, maskedMessage);
                    command.execute();
                    break;
                case 9:
                    final String invitationId;
                    try {
                        // msgContent is parsed as JSON holding invitationId. A parse error or
                        // missing key logs and returns; an empty id logs and breaks. In both cases
                        // no resend happens.
                        JSONObject jsonObject = new JSONObject(msgContent);
                        invitationId = jsonObject.getString("invitationId");
                    } catch (JSONException e) {
                        LPLog.errorWithThrowable("Messaging", ErrorCode.ERR_00000070, "Failed to parse message JSON while re-sending Secure Form.", e);
                        return;
                    }

                    if (TextUtils.isEmpty(invitationId)) {
                        LPLog.error("Messaging", ErrorCode.ERR_00000071, "invitationID was null while re-sending Secure Form.");
                        break;
                    }
                    messaging.resendFormMessage(invitationId, requestId);
                    break;
                default:
                    maskedMessage = messaging.getMasker(dialog.targetId).maskMessage(msgContent, true);
                    SendMessageCommand resendCommand;
                    // Without metadata the resend carries no delivery-status info. With metadata,
                    // it is parsed as a JSON array into DeliveryStatusUpdateInfo; a parse failure
                    // logs and falls back to a plain resend, so the message is still sent.
                    if (TextUtils.isEmpty(msg.metadata)) {
                        resendCommand = new ResendMessageCommand(messaging, requestId, dialog.conversationId, dialog.targetId, maskedMessage);
                    } else {
                        try {
                            final JSONArray jsonArray = new JSONArray(msg.metadata);
                            final DeliveryStatusUpdateInfo deliveryStatusUpdateInfo = new DeliveryStatusUpdateInfo(jsonArray);
                            resendCommand = new ResendMessageCommand(messaging, requestId, dialog.conversationId, dialog.targetId, maskedMessage);
                            resendCommand.deliveryStatusUpdateInfo = deliveryStatusUpdateInfo;
                        } catch (JSONException e) {
                            LPLog.errorWithThrowable("Messaging", ErrorCode.ERR_0000006D, "Failed to parse JSON", e);
                            resendCommand = new ResendMessageCommand(messaging, requestId, dialog.conversationId, dialog.targetId, maskedMessage);
                        }
                    }
                    resendCommand.execute();
                    break;
            }
        }
    }
}
