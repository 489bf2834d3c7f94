package com.evdedex.messaging.commands;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.FileMessage;
import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * Re-sends an existing image message, identified by t and by message key f.
 */
public class ReSendImageCommand extends SendImageCommand {

    public final long t;

    public ReSendImageCommand(Messaging messaging,
                              String brandId,
                              String conversationId,
                              String dialogId,
                              String consumerId,
                              String localImagePath,
                              String mimeType,
                              String messageKey,
                              MaskedMessage maskedMessage,
                              long messageId) {
        super(messaging,
                brandId,
                conversationId,
                dialogId,
                consumerId,
                localImagePath,
                mimeType,
                maskedMessage);
        this.t = messageId;
        // f is assigned after the parent constructor, so the existing key replaces any value set
        // there.
        f = messageKey;
    }

    @Override
    public final void a(String mimeType, MaskedMessage maskedMessage) {
        // mark outgoing message state as queued
        DataBaseExecutor.execute(() -> messaging.amsMessages.updateMessageState(f, MessagingChatMessage.MessageState.QUEUED));
        // The message's existing file row is reused, so the upload updates it instead of adding one.
        DataBaseCommand<FileMessage> command = new DataBaseCommand<>(() -> messaging.amsFiles.getFileByRelatedMessageId(t));
        // The handler is set before command.execute() so it is in place when the command runs.
        command.callback = file -> {
            if (file != null) {
                fileRowId = file.rowId;
            }
        };
        command.execute();
    }
}
