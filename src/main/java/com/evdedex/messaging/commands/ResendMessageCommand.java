package com.evdedex.messaging.commands;

import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.Messaging;

/** Sends a stored message again, under its own event id (its row goes back to PENDING). */
public class ResendMessageCommand extends SendMessageCommand {

    public final String conversationId;

    public ResendMessageCommand(Messaging messaging, String eventId, String conversationId, String targetId, MaskedMessage maskedMessage) {
        super(messaging, targetId, targetId, maskedMessage);
        this.eventId = eventId;
        this.conversationId = conversationId;
    }
}
