package com.evdedex.messaging.commands;

import androidx.camera.camera2.internal.compat.workaround.a_2;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.model.q_2;

/**
 * Re-sends an existing voice message, identified by u and by message key f.
 */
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
        // f is assigned after super(), so the existing message key wins over any value set there.
        f = messageKey;
    }

    @Override
    public final void a(String mimeType, MaskedMessage maskedMessage) {
        // mark outgoing message state as queued
        DataBaseExecutor.a(new q_2(1, a.c, MessagingChatMessage.MessageState.QUEUED, f));
        DataBaseCommand command = a.c.s(f);
        command.e = new a_2(this, 28);
        command.a();
    }
}
