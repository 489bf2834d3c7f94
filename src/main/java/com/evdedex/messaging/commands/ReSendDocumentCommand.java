package com.evdedex.messaging.commands;

import androidx.camera.camera2.internal.compat.workaround.a_2;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.model.q_2;

/**
 * Re-sends an existing document message, identified by u and by message key f.
 */
public class ReSendDocumentCommand extends SendDocumentCommand {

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
        // f is assigned after super() returns, so it replaces any value the parent constructor
        // gave it.
        f = messageKey;
    }

    @Override
    public final void a(String mimeType, MaskedMessage maskedMessage) {
        // mark outgoing message state as queued
        DataBaseExecutor.a(new q_2(1, a.c, MessagingChatMessage.MessageState.QUEUED, f));
        DataBaseCommand command = a.c.s(f);
        // The handler must be attached before command.a() runs.
        command.e = new a_2(this, 26);
        command.a();
    }
}
