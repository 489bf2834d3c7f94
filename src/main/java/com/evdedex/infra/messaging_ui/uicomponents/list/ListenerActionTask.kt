package com.evdedex.infra.messaging_ui.uicomponents.list

/**
 * 0: the SDK asks for a reset (rows are dropped and loaded again), 1: for a refresh of the shown
 * rows.
 */
internal class ListenerActionTask(private val listener: MessagesAsListLoaderListener, private val action: Int) : Runnable {

    override fun run() {
        val loader = listener.loader
        if (action == 0) {
            loader.clear()
            listener.loadCurrentOrNewMessages(-1, -1, false)
        } else {
            loader.onDataSetUpdated()
        }
    }
}
