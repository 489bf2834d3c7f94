/*
 * A voice recording is sent through SendFileCommand in the same way as an image: the recording
 * path and mask go to super, and the MIME type is set afterwards.
 */
package com.evdedex.messaging.commands;

import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.MessagingChatMessage;

/** Sends a voice recording of the consumer. */
public class SendVoiceCommand extends SendFileCommand {

    /**
     * The parameter order differs from SendImageCommand: mask first, and the path before the
     * consumer id.
     */
    public SendVoiceCommand(MaskedMessage maskedMessage, Messaging messaging, String brandId, String conversationId,
                            String dialogId, String voicePath, String consumerId, String mimeType) {
        super(messaging, brandId, conversationId, dialogId, null, consumerId, voicePath, maskedMessage);
        this.mimeType = mimeType;
    }

    @Override
    public MessagingChatMessage.MessageType i(MaskedMessage mMaskedMessage) {
        // The mask's state is ignored here, unlike SendImageCommand.
        return MessagingChatMessage.MessageType.CONSUMER_VOICE;
    }
}
