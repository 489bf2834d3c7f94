package com.evdedex.messaging.commands;

import androidx.camera.camera2.internal.compat.workaround.a_2;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.model.q_2;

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
        DataBaseExecutor.a(new q_2(1, a.c, MessagingChatMessage.MessageState.QUEUED, f));
        DataBaseCommand command = a.c.s(f);
        // The handler is set before command.a() so it is in place when the command runs.
        command.e = new a_2(this, 27);
        command.a();
    }
}
