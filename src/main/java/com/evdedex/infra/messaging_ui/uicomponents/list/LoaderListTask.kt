package com.evdedex.infra.messaging_ui.uicomponents.list

import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.model.FullMessageRow

/**
 * Puts loaded rows into the list: 0 the first rows (or all rows when the list is empty), 1 rows
 * that may be new (merged, unread ones counted), 2 rows read again (merged), 3 older rows from
 * the history (added at the top).
 */
internal class LoaderListTask(
    private val loader: MessagesAsListLoader,
    private val rows: ArrayList<FullMessageRow>,
    private val type: Int
) : Runnable {

    override fun run() {
        val filtered = ArrayList(MessagesAsListLoader.filterNewRows(rows))
        LPLog.debug("MessagesAsListLoader", "LoaderListTask type $type: " + filtered.size + " rows")
        when (type) {
            3 -> MessagesAsListLoaderMergeTask(loader, filtered).run()
            else -> {
                if (type == 0 || loader.hasNoRealMessages()) {
                    loader.removeLoadingItem()
                    if (filtered.isEmpty()) {
                        loader.onDataSetUpdated()
                        return
                    }
                    loader.replaceAll(filtered)
                    loader.checkQuickReplies(true)
                    loader.onDataSetUpdated()
                    loader.dataChangeListener.onNewMessagesAdded(filtered.size, true, 0)
                } else if (filtered.isNotEmpty()) {
                    loader.mergeMessages(filtered, true)
                }
            }
        }
    }
}
