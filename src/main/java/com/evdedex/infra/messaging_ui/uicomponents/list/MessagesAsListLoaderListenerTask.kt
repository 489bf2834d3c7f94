package com.evdedex.infra.messaging_ui.uicomponents.list

/**
 * Loads the rows between [from] and [to] again; [newMessages] when they came from a query of
 * the server (they may hold messages the list has not shown yet).
 */
internal class MessagesAsListLoaderListenerTask(
    private val listener: MessagesAsListLoaderListener,
    private val from: Long,
    private val to: Long,
    private val newMessages: Boolean
) : Runnable {

    override fun run() {
        listener.loadCurrentOrNewMessages(from, to, newMessages)
    }
}
