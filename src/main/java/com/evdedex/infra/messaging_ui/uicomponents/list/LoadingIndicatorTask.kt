package com.evdedex.infra.messaging_ui.uicomponents.list

/**
 * 0 shows the history loading row at the top of the list, 1 hides it.
 */
internal class LoadingIndicatorTask(
    private val handler: MessagesAsListLoader.LoadingMessagesHandler,
    private val type: Int
) : Runnable {

    override fun run() {
        if (type == 0) {
            handler.showLoadingHistory()
        } else {
            handler.hideLoadingHistory()
        }
    }
}
