package com.evdedex.infra.messaging_ui.uicomponents.list

import com.evdedex.infra.log.LPLog

/**
 * The SDK's count of unread messages changed; at 0 the unread indicator goes.
 */
internal class ListenerCountTask(private val listener: MessagesAsListLoaderListener, private val count: Int) : Runnable {

    override fun run() {
        val loader = listener.loader
        LPLog.debug("MessagesAsListLoader", "onCountChanged: $count")
        if (count <= 0) {
            if (loader.indexNumOfUnreadAgentMessage != -1) {
                MessagesAsListLoaderRemoveUnreadTask(loader).run()
            }
        }
    }
}
