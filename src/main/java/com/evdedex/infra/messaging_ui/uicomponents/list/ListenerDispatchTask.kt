/*
 * Picks one of three row updates by type and casts target and arg to suit it. Type 0 walks the
 * given rows one at a time. Type 1 reloads stored rows starting from the oldest stored row's time,
 * and only for the loader's own brand. Any other type updates a single row on the loader.
 */
package com.evdedex.infra.messaging_ui.uicomponents.list

import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.model.FullMessageRow

/**
 * Applies a row update from the SDK on the main thread: 0 updated rows (listener, list of rows),
 * 1 a file of the brand changed (listener, target id), 2 one row changed (loader, row).
 */
internal class ListenerDispatchTask(private val type: Int, private val target: Any, private val arg: Any?) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val listener = target as MessagesAsListLoaderListener
                @Suppress("UNCHECKED_CAST")
                val rows = arg as ArrayList<FullMessageRow>
                for (row in rows) {
                    // A non-negative index means the row is already in the list, so it is updated
                    // in place; otherwise it is merged in as a one-row list.
                    if (listener.loader.indexOfSameRow(row) >= 0) {
                        listener.loader.updateRow(row)
                    } else {
                        listener.loader.mergeMessages(arrayListOf(row), true)
                    }
                }
            }
            1 -> {
                val listener = target as MessagesAsListLoaderListener
                val targetId = arg as String?
                if (targetId == listener.loader.brandId) {
                    val rows = listener.loader.messageRows
                    // Rows with a rowId of 0 or below are passed over, so the reload starts at the
                    // first stored row; with no such row, -1 is passed.
                    val oldest = rows.firstOrNull { it.messagingChatMessage.rowId > 0 }?.messagingChatMessage?.timeStamp ?: -1L
                    LPLog.debug("MessagesAsListLoader", "onUpdateFileMessage: reloading rows from $oldest")
                    listener.loadCurrentOrNewMessages(oldest, -1, false)
                }
            }
            else -> {
                val loader = target as MessagesAsListLoader
                loader.updateRow(arg as FullMessageRow)
            }
        }
    }
}
