/*
 * Runs one of several deferred jobs when executed as a Runnable, chosen by type, with a receiver
 * and up to three arguments captured when the task was built. The jobs include scheduling a
 * transport event, launching a trusted web activity, writing conversation and dialog rows, and
 * sending read acknowledgements for unread messages. Others merge dialogs after a conversation
 * change and deliver an address validation status. Each branch casts the captured objects back to
 * the types it expects, so a mismatch between type and those objects fails with ClassCastException
 * when run.
 */
package app.task

import android.content.ContentValues
import android.database.Cursor
import android.text.TextUtils
import androidx.browser.trusted.TrustedWebActivityIntentBuilder
import androidx.room.e
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.androidbrowserhelper.trusted.TwaLauncher
import com.google.androidbrowserhelper.trusted.splashscreens.SplashScreenStrategy
import com.evdedex.api.response.types.DialogState
import com.evdedex.infra.database.BaseDBRepository
import com.evdedex.infra.log.FlowTags
import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.commands.DeliveryStatusUpdateCommand
import com.evdedex.messaging.model.AmsConversations
import com.evdedex.messaging.model.AmsDialogs
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.Conversation
import com.evdedex.messaging.model.ConversationData
import com.evdedex.messaging.model.Dialog
import com.evdedex.messaging.network.socket.ExConversationChangeNotificationResponseHandler
import com.obrito.plugin.j4
import com.obrito.plugin.k1
import com.obrito.plugin.zc
import io.radar.sdk.Radar

// type selects which task runs with the captured receiver and arguments.
class DispatchTask(
    val type: Int,
    val receiver: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?
) : Runnable {

    override fun run() {
        when (type) {
            // Nullable casts let null receivers and arguments through to the static
            // DefaultScheduler.a unchanged.
            0 -> DefaultScheduler.a(
                receiver as DefaultScheduler?,
                arg1 as TransportContext?, arg2 as TransportScheduleCallback?, arg3 as EventInternal?
            )
            1 -> {
                val twaLauncher =
                    receiver as TwaLauncher
                val builder = arg1 as TrustedWebActivityIntentBuilder
                val strategy = arg2 as SplashScreenStrategy?
                val runnable = arg3 as Runnable?
                val session = twaLauncher.f
                // A launch needs the launcher's session in f; without one the task throws instead
                // of launching.
                if (session != null) {
                    // With no splash strategy the launch goes straight to b. Otherwise the
                    // strategy's a gets the builder, the session, and an e built from the
                    // launcher, builder, runnable and 2.
                    if (strategy == null) {
                        twaLauncher.b(builder, runnable)
                    } else {
                        strategy.a(
                            builder, session, e(
                                twaLauncher,
                                builder,
                                runnable,
                                2
                            )
                        )
                    }
                } else {
                    throw IllegalStateException("mSession is null in launchWhenSessionEstablished")
                }
            }
            2 -> {
                val twaLauncher =
                    receiver as TwaLauncher
                val fallback = arg1 as TwaLauncher.FallbackStrategy
                val builder = arg2 as TrustedWebActivityIntentBuilder
                val runnable = arg3 as Runnable?
                fallback.c(twaLauncher.a, builder, twaLauncher.b, runnable)
            }

            3 -> {
                val repository: BaseDBRepository =
                    receiver as AmsConversations
                val values = arg1 as ContentValues?
                val data = arg2 as ConversationData
                val conversation = arg3 as Conversation?
                val whereArgs = arrayOf(data.a.toString())
                // The id is bound as a string argument, so only rows whose conversation_id matches
                // are updated, and only then is AmsConversations.q called with the conversation.
                repository.a.h(values, "conversation_id=?", whereArgs)
                AmsConversations.q(conversation)
            }
            4 -> {
                val repository: BaseDBRepository =
                    receiver as AmsDialogs
                val values = arg1 as ContentValues?
                val dialogId = arg2 as String?
                val dialog = arg3 as Dialog?
                val whereArgs = arrayOf(dialogId.toString())
                // Same pattern for a dialog row keyed by dialog_id, followed by AmsDialogs.w and a
                // log line naming the dialog.
                repository.a.h(values, "dialog_id=?", whereArgs)
                AmsDialogs.w(dialog)
                LPLog.a("AmsDialogs", FlowTags.DIALOGS, "Updated new dialog's data in DB. Dialog: $dialogId")
            }
            5 -> {
                // Sends read acknowledgements for the unread messages of a target or a brand.
                val repository =
                    receiver as AmsMessages
                val targetId = arg1 as String?
                val originatorId = arg2 as String?
                val brandId = arg3 as String?
                val dbUtilities = repository.a
                // Prefers targetId over brandId when both are set; with neither, no query runs and
                // nothing is sent. The first query keeps messages with the bound status, a
                // non-negative serverSequence and an originator other than originatorId, in
                // dialogs whose state is greater than the bound number.
                var cursor: Cursor? = if (!TextUtils.isEmpty(targetId)) {
                    androidx.compose.ui.semantics.a_2.y("Get all unread messages for target ", targetId, "AmsMessages")
                    dbUtilities.e(
                        String.format(
                            "select m.%s, c.%s, c.%s from %s m, %s c where c.%s>? and c.%s=? and m.%s =? and m.%s=c.%s and m.%s >= '0' and m.%s != ?",
                            "serverSequence", "dialog_id", "conversation_id", "messages", "dialogs", "state",
                            "target_id", "status", "dialogId", "dialog_id", "serverSequence", "originatorId"
                        ),
                        1, targetId, 2, originatorId
                    )
                } else if (!TextUtils.isEmpty(brandId)) {
                    androidx.compose.ui.semantics.a_2.y("Get all unread messages for brand ", brandId, "AmsMessages")
                    dbUtilities.e(
                        String.format(
                            "select m.%s, c.%s, c.%s  from %s m, %s c where c.%s=? and c.%s>? and m.%s =? and m.%s=c.%s and m.%s >= '0' and m.%s != ?",
                            "serverSequence", "dialog_id", "conversation_id", "messages", "dialogs", "brand_id",
                            "state", "status", "dialogId", "dialog_id", "serverSequence", "originatorId"
                        ),
                        brandId, 1, 2, originatorId
                    )
                } else {
                    null
                }
                // If the first query matched nothing, it is swapped for one that differs only in
                // requiring dialog state equal to the bound number, bound here as 0. A null cursor
                // skips this step and everything below.
                if (cursor != null && !cursor.moveToFirst()) {
                    val query: String?
                    val id: String?
                    if (!TextUtils.isEmpty(targetId)) {
                        query = String.format(
                            "select m.%s, c.%s, c.%s  from %s m, %s c where c.%s=? and c.%s=? and m.%s =? and m.%s=c.%s and m.%s >= '0' and m.%s != ?",
                            "serverSequence", "dialog_id", "conversation_id", "messages", "dialogs",
                            "target_id", "state", "status", "dialogId", "dialog_id", "serverSequence",
                            "originatorId"
                        )
                        id = targetId
                    } else if (!TextUtils.isEmpty(brandId)) {
                        query = String.format(
                            "select m.%s, c.%s, c.%s  from %s m, %s c where c.%s=? and c.%s=? and m.%s =? and m.%s=c.%s and m.%s >= '0' and m.%s != ?",
                            "serverSequence", "dialog_id", "conversation_id", "messages", "dialogs", "brand_id",
                            "state", "status", "dialogId", "dialog_id", "serverSequence", "originatorId"
                        )
                        id = brandId
                    } else {
                        query = null
                        id = null
                    }
                    // On this path one of the ids is always set, since a non-null cursor means the
                    // first query ran; the empty first cursor is closed before being replaced.
                    cursor.close()
                    cursor = dbUtilities.e(query, id, 0, 2, originatorId)
                }
                // Groups rows by dialog. Each dialog collects its serverSequence values in row
                // order and keeps the conversation_id of the last row read for it. Example: rows
                // (d1, c1, 5), (d1, c1, 7), (d2, c2, 3) give {d1: [5, 7], d2: [3]} and lead to two
                // commands.
                val sequencesByDialog = HashMap<String?, MutableList<Int>>()
                val conversationByDialog = HashMap<String?, String?>()
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                val dialogId = cursor.getString(cursor.getColumnIndex("dialog_id"))
                                conversationByDialog[dialogId] = cursor.getString(cursor.getColumnIndex("conversation_id"))
                                var sequences = sequencesByDialog[dialogId]
                                if (sequences == null) {
                                    sequences = ArrayList()
                                    sequencesByDialog[dialogId] = sequences
                                }
                                sequences.add(cursor.getInt(cursor.getColumnIndex("serverSequence")))
                            } while (cursor.moveToNext())
                        }
                    } finally {
                        // The cursor is closed even when reading a row throws.
                        cursor.close()
                    }
                    // One acknowledgement command per dialog is logged and executed; iteration
                    // follows HashMap order, so dialogs go out in no fixed order.
                    for (dialogId in sequencesByDialog.keys) {
                        LPLog.b(
                            "AmsMessages",
                            android.content.pm.a_2.v(
                                "Send a read ack to the server for dialog id ", dialogId,
                                " on the following sequences: "
                            ).append(sequencesByDialog[dialogId]).toString()
                        )
                        val conversationId = conversationByDialog[dialogId]
                        // The target is targetId when set, else brandId, matching the id the query
                        // filtered on. The first argument is looked up from brandId through
                        // repository.d.b.d.
                        val command = DeliveryStatusUpdateCommand(
                            repository.d.b.d(brandId),
                            if (!TextUtils.isEmpty(targetId)) targetId else brandId,
                            dialogId,
                            conversationId,
                            sequencesByDialog[dialogId]
                        )
                        command.execute()
                    }
                }
            }
            6 -> {
                val handler =
                    receiver as ExConversationChangeNotificationResponseHandler
                val data = arg1 as ConversationData
                val dialogs = arg2 as ArrayList<Dialog>
                val dialogMap = arg3 as HashMap<*, Dialog>
                // Starts from the dialogs that handler.b.e.o returns for the conversation id
                // data.a, appended to the passed list.
                dialogs.addAll(handler.b.e.o(data.a).b() as ArrayList<Dialog>)
                // Dialogs from the map that are not already in the list, compared with equals, are
                // appended and set to OPEN; ones already present keep their state.
                for (dialog in dialogMap.values) {
                    if (!dialogs.contains(dialog)) {
                        dialogs.add(dialog)
                        dialog.e(DialogState.OPEN)
                    }
                }
                // Each dialog in the merged list, stored and new alike, is then passed with the
                // conversation data to handler.f.
                for (dialog in dialogs) {
                    handler.f(data, dialog)
                }
            }
            7 -> {
                // Forwards the receiver and the three arguments, all allowed to be null, to the
                // static j4.a.
                j4.a(receiver as j4?, arg1 as zc?, arg2 as String?, arg3 as k1?)
            }
            else -> {
                val callback =
                    receiver as Radar.RadarValidateAddressCallback
                // Any other type is treated as an address validation callback and receives arg1 as
                // its status; a null arg1 fails the non-null cast.
                callback.a(arg1 as Radar.RadarStatus)
            }
        }
    }
}
