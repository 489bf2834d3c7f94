package com.evdedex.infra.messaging_ui.uicomponents.list

import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.model.FullMessageRow

/**
 * Receives the rows read by loadCurrentOrNewMessages (on the DB thread) and hands them to the list
 * on the main thread: the first load replaces the rows, later ones are merged.
 */
internal class MessagesLoadedCallback(
    private val listener: MessagesAsListLoaderListener,
    private val containsNewMessages: Boolean
) : DataBaseCommand.QueryCallback<ArrayList<FullMessageRow>> {

    override fun onResult(result: ArrayList<FullMessageRow>?) {
        val rows = result ?: ArrayList()
        LPLog.debug("MessagesAsListLoader", "messages loaded: " + rows.size + ", new messages: " + containsNewMessages)
        val loader = listener.loader
        loader.post(LoaderListTask(loader, rows, if (containsNewMessages) 1 else 2))
    }
}
