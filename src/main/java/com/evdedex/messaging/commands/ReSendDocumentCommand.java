/*
 * Re-sends an existing document message instead of creating a new one. The constructor restores
 * the original message key, and a marks that message as queued and reuses its stored file row by
 * looking it up from the message id.
 */
package com.evdedex.messaging.commands;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.FileMessage;
import com.evdedex.messaging.model.MessagingChatMessage;

public class ReSendDocumentCommand extends SendDocumentCommand {

    /**
     * The id of the message whose file row is looked up again.
     */
    public final long u;

    public ReSendDocumentCommand(long messageId,
                                 MaskedMessage maskedMessage,
                                 Messaging aMessaging,
                                 String aBrandId,
                                 String aConversationId,
                                 String aDialogId,
                                 String aConsumerId,
                                 String fileName,
                                 String mimeType,
                                 String messageKey) {
        super(maskedMessage,
                aMessaging,
                aBrandId,
                aConversationId,
                aDialogId,
                aConsumerId,
                fileName,
                mimeType);
        this.u = messageId;
        // The key is set after the super constructor runs, so the queued-state update in a targets
        // the original message.
        f = messageKey;
    }

    @Override
    public final void a(String mimeType, MaskedMessage maskedMessage) {
        // mark outgoing message state as queued
        DataBaseExecutor.execute(() -> messaging.amsMessages.updateMessageState(f, MessagingChatMessage.MessageState.QUEUED));
        // The message's existing file row is reused, so the upload updates it instead of adding one.
        DataBaseCommand<FileMessage> command = new DataBaseCommand<>(() -> messaging.amsFiles.getFileByRelatedMessageId(u));
        // The handler must be attached before command.execute() runs.
        command.callback = file -> {
            // When no file row is linked to the message, fileRowId keeps whatever value it already
            // had.
            if (file != null) {
                fileRowId = file.rowId;
            }
        };
        command.execute();
    }
}
