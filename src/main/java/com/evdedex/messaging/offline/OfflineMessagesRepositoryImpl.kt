/*
 * Manages the offline side of the messages table. It checks whether a brand still has pending
 * offline messages and keeps the ids of offline events already sent as a brand-scoped string set
 * in shared preferences. When clearing, it deletes those events' message rows, and it reports a
 * dialog's timestamp range to the listener passed in. Ids written by saveOfflineEventIds are the
 * ones getOfflineEventIds reads back, so removeOfflineEvents deletes only what was saved earlier.
 */
package com.evdedex.messaging.offline

import com.evdedex.infra.database.BaseDBRepository
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.offline.api.OfflineMessagesRepository
import com.evdedex.messaging.provider.FileMessageProviderImpl
import com.evdedex.messaging.provider.FileUploadProgressProviderImpl

class OfflineMessagesRepositoryImpl(
    private val preferenceManager: PreferenceManager,
    private val fileMessageProvider: FileMessageProviderImpl,
    private val fileUploadProgressProvider: FileUploadProgressProviderImpl,
    private val offlineMessagesListener: OfflineMessagesListener
) : BaseDBRepository("messages"), OfflineMessagesRepository {

    override fun hasOfflineMessages(brandId: String) : Boolean{
        // Appended to the table name so the query reads messages joined to dialogs, which lets the
        // filter reach the dialog's brand_id.
        val table = "JOIN dialogs ON dialogs.dialog_id = messages.dialogId"

        val selection: String = "messages.dialogId = ? AND messages.serverSequence != ? AND messages.serverSequence != ? AND messages.status = ? AND dialogs.brand_id = ?"
        val selectionArgs = arrayOf("OFFLINE_DIALOG", "-4", "-5", MessagingChatMessage.MessageState.OFFLINE.ordinal.toString(), brandId)

        return try {
            // The limit of "1" stops at the first match, because the answer is only whether any
            // row exists.
            val cursor = dbUtilities.dbHelper.readableDatabase.query(
                dbUtilities.tableName + " " + table, null, selection, selectionArgs, null, null, null, "1"
            )
            cursor?.moveToFirst()
            // use closes the cursor and yields moveToFirst, which is true when at least one row
            // matched.
            cursor.use {
                it.moveToFirst()
            }
        } catch (ex: Exception) {
            // Any database error is logged and treated as having no offline messages.
            LPLog.error(TAG, "areOfflineMessagesExists", ex)
            false
        }
    }

    /**
     * Falls back to an empty set when nothing is stored for the brand, which is why the non-null
     * assertion holds.
     */
    override fun getOfflineEventIds(brandId: String): MutableSet<String> =
        PreferenceManager.sharedPreferences.getStringSet(
            PreferenceManager.brandKey(MESSAGE_EVENTS, brandId),
            HashSet<String>()
        )!!

    override fun removeOfflineEvents(brandId: String) {
        val eventIds = getOfflineEventIds(brandId)
        // With no ids the IN clause would be empty, so the delete is skipped, but the stored set
        // is still reset below; ids {a, b} give eventId in (?,?).
        if (eventIds.isNotEmpty()) {
            // One placeholder per event id, so that every id is bound on its own
            val selections = "eventId in (" + eventIds.joinToString(",") { "?" } + ")"
            val selectionArgs = eventIds.toTypedArray()
            dbUtilities.delete(selections, selectionArgs)
        }
        saveOfflineEventIds(brandId, HashSet())
    }

    override fun saveOfflineEventIds(brandId: String, eventIds: MutableSet<String>) {
        PreferenceManager.setStringSet(MESSAGE_EVENTS, brandId, eventIds)
    }

    /**
     * Notifies the listener of the time range of the messages in the given dialog.
     */
    override fun notifyDialogTimeRange(dialogId: String) {
        // MIN and MAX make this an aggregate query with a single row, where column 0 is the
        // dialog's earliest timestamp and column 1 its latest.
        dbUtilities.query(
            "dialogId = ?",
            arrayOf("MIN(timeStamp)", "MAX(timeStamp)"),
            arrayOf(dialogId),
            null
        )?.use {
            if (it.moveToFirst()) {
                val leftVal: Long = it.getLong(0)
                val rightVal: Long = it.getLong(1)

                offlineMessagesListener.onTimestampRange(leftVal, rightVal)
            }
        }
    }

    /**
     * Listener for notifying on users of the class about different offline events
     */
    interface OfflineMessagesListener {
        fun onTimestampRange(min: Long, max: Long)
        fun onOfflineEventsCleared(brandId: String)
    }

    companion object {
        private const val TAG = "OfflineMessagesRepositoryImpl"
        private const val MESSAGE_EVENTS = "OFFLINE_MESSAGES_EVENTS"
    }
}
