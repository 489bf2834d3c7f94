package com.evdedex.infra.messaging_ui.uicomponents.list

import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.model.FileMessage

/**
 * A file of the message [msgId] became available: the row gets it and is drawn again.
 */
internal class MessagesAsListLoaderNewSecuredFile(
    private val listener: MessagesAsListLoaderListener,
    private val msgId: String,
    private val fileMessage: FileMessage,
    private val timestamp: Long
) : Runnable {

    override fun run() {
        val loader = listener.loader
        val index = loader.indexOfEventId(msgId)
        if (index < 0) {
            LPLog.debug("MessagesAsListLoader", "onNewFileMessage: no row for $msgId ($timestamp)")
            return
        }
        loader.messageRows[index].fileMessage = fileMessage
        loader.dataChangeListener.onItemChanged(index)
    }
}
