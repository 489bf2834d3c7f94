/*
 * Sends a document as a file message: it always reports the CONSUMER_DOCUMENT type and builds a
 * base64 data URI from the document's MIME type.
 */
package com.evdedex.messaging.commands;

import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.MessagingChatMessage;

public class SendDocumentCommand extends SendFileCommand {

    // mime type of the document, used in the data URI
    public final String t;

    public SendDocumentCommand(MaskedMessage maskedMessage,
                               Messaging aMessaging,
                               String aBrandId,
                               String aConversationId,
                               String aDialogId,
                               String aConsumerId,
                               String fileName,
                               String mimeType) {
        // null is passed as the fifth argument of the parent constructor.
        super(aMessaging,
                aBrandId,
                aConversationId,
                aDialogId,
                null,
                aConsumerId,
                fileName,
                maskedMessage);
        this.t = mimeType;
    }

    @Override
    public final MessagingChatMessage.MessageType i(MaskedMessage mMaskedMessage) {
        // The type does not depend on the masked message passed in.
        return MessagingChatMessage.MessageType.CONSUMER_DOCUMENT;
    }

    @Override
    public final void j(String fileName, String mimeType, String base64File) {
        super.j(fileName, mimeType, base64File);
        // The parent's handling runs first, then o is set; for example, MIME type application/pdf
        // and base64 xyz give data:application/pdf;base64,xyz.
        o = "data:" + this.t + ";base64," + base64File;
    }
}
