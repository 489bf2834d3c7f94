/*
 * Builds an image send on top of SendFileCommand by passing the image path and mask, with null in
 * the fifth argument, and setting the MIME type afterwards. Its override picks the image message
 * type from the mask.
 */
package com.evdedex.messaging.commands;

import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.MessagingChatMessage;

/** Sends an image of the consumer; its preview is a small thumbnail of the image. */
public class SendImageCommand extends SendFileCommand {

    public SendImageCommand(Messaging messaging, String brandId, String conversationId, String dialogId,
                            String consumerId, String imagePath, String mimeType, MaskedMessage maskedMessage) {
        super(messaging, brandId, conversationId, dialogId, null, consumerId, imagePath, maskedMessage);
        this.mimeType = mimeType;
    }

    @Override
    public MessagingChatMessage.MessageType i(MaskedMessage mMaskedMessage) {
        // A null mask counts as unmasked and gives CONSUMER_IMAGE. Only a non-null mask whose
        // isMasked() is true gives CONSUMER_IMAGE_MASKED.
        return mMaskedMessage != null && mMaskedMessage.isMasked()
                ? MessagingChatMessage.MessageType.CONSUMER_IMAGE_MASKED
                : MessagingChatMessage.MessageType.CONSUMER_IMAGE;
    }
}
