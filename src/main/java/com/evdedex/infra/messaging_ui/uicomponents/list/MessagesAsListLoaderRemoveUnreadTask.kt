package com.evdedex.infra.messaging_ui.uicomponents.list

import com.evdedex.infra.log.LPLog

internal class MessagesAsListLoaderRemoveUnreadTask(private val loader: MessagesAsListLoader) : Runnable {

    override fun run() {
        LPLog.debug("MessagesAsListLoader", "removeUnreadMessages (in post): indexNumOfUnreadAgentMessage = " + loader.indexNumOfUnreadAgentMessage)

        if (loader.indexNumOfUnreadAgentMessage == -1) {
            LPLog.debug("MessagesAsListLoader", "removeUnreadMessages (in post): indexNumOfUnreadAgentMessage already is -1")
        } else {
            val indexToRemove = loader.messageRows.indexOf(loader.unreadIndicatorRow)
            if (indexToRemove > -1) {
                loader.removeItem(indexToRemove, "removeUnreadMessages")
                loader.dataChangeListener.onItemRemoved(indexToRemove)
                loader.indexNumOfUnreadAgentMessage = -1
                loader.unreadIndicatorRow = null
                loader.unreadMessagesCount = 0
                LPLog.debug("MessagesAsListLoader_MERGER", "Removing unread message")
                loader.onUnreadIndicatorRemoved()
            }
        }
    }
}
