/*
 * Re-sends an existing voice message. The constructor keeps the original message key and the
 * message id, and a marks the message as queued and reuses its stored file row.
 */
package com.evdedex.messaging.commands;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.FileMessage;
import com.evdedex.messaging.model.MessagingChatMessage;

public class ReSendVoiceCommand extends SendVoiceCommand {

    public final long u;

    public ReSendVoiceCommand(
            long messageId,
            MaskedMessage maskedMessage,
            Messaging messaging,
            String brandId,
            String conversationId,
            String dialogId,
            String localVideoPath,
            String consumerId,
            String mimeType,
            String messageKey
    ) {
        super(maskedMessage,
                messaging,
                brandId,
                conversationId,
                dialogId,
                localVideoPath,
                consumerId,
                mimeType);
        this.u = messageId;
        // The original key, set after the super constructor, is what the queued-state update
        // matches.
        f = messageKey;
    }

    @Override
    public final void a(String mimeType, MaskedMessage maskedMessage) {
        // mark outgoing message state as queued
        DataBaseExecutor.execute(() -> messaging.amsMessages.updateMessageState(f, MessagingChatMessage.MessageState.QUEUED));
        // The message's existing file row is reused, so the upload updates it instead of adding one.
        DataBaseCommand<FileMessage> command = new DataBaseCommand<>(() -> messaging.amsFiles.getFileByRelatedMessageId(u));
        // The handler is attached before execute runs, so the looked-up row is delivered to it.
        command.callback = file -> {
            // When no row is found, fileRowId is left unchanged.
            if (file != null) {
                fileRowId = file.rowId;
            }
        };
        command.execute();
    }
}
