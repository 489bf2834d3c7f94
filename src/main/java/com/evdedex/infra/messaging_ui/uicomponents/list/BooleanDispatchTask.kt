package com.evdedex.infra.messaging_ui.uicomponents.list

import com.evdedex.infra.log.LPLog

/**
 * Ends a history load, or clears the list. 0: no earlier dialog stored, 1: the earliest stored
 * dialog is the open one, 2: no more conversations on the server (each with the history callback
 * and whether a conversation is active); 3: every conversation was removed (loader, and whether
 * the welcome message may show again).
 */
internal class BooleanDispatchTask(private val type: Int, private val target: Any, private val flag: Boolean) : Runnable {

    override fun run() {
        when (type) {
            0, 1, 2 -> {
                val loader = (target as MessagesAsListLoaderHistoryCallback).loader
                LPLog.debug("MessagesAsListLoader_LOAD", "history ended ($type), active conversation = $flag")
                loader.loadingMessagesHandler.hideLoadingHistory()
                loader.isLoadingOldMessages = false
                if (!flag && (loader.messageRows.isEmpty() || loader.hasNoRealMessages())) {
                    if (loader.hasWelcomeMessage()) {
                        return
                    }
                    if (type == 2 && !loader.isWelcomeMessageDismissed()) {
                        loader.addWelcomeMessage()
                    } else {
                        loader.showEmptyState()
                    }
                }
            }
            else -> {
                val loader = target as MessagesAsListLoader
                loader.setWelcomeMessageDismissed(!flag)
                loader.clear()
            }
        }
    }
}
