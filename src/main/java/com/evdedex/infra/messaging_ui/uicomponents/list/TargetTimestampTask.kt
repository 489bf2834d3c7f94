package com.evdedex.infra.messaging_ui.uicomponents.list

import com.evdedex.infra.log.LPLog

/**
 * After the consumer sent a message of [targetId] at [timestamp] (type 0): the unread indicator
 * goes and the list shows its end.
 */
internal class TargetTimestampTask(
    private val listener: MessagesAsListLoaderListener,
    private val targetId: String,
    private val timestamp: Long,
    private val type: Int
) : Runnable {

    override fun run() {
        val loader = listener.loader
        if (targetId != loader.brandId) {
            return
        }
        LPLog.debug("MessagesAsListLoader", "onMessageSent ($type) at $timestamp")
        if (loader.indexNumOfUnreadAgentMessage != -1) {
            MessagesAsListLoaderRemoveUnreadTask(loader).run()
        }
        loader.hideEmptyView()
        loader.dataChangeListener.onNewMessagesAdded(0, true, 0)
    }
}
