/*
 * Dispatches a click by mode, casting four untyped items to what that mode needs. Mode 0 copies an
 * input dialog's text into a shared string holder, passes it to a callback and cancels the dialog.
 * Mode 1 forwards to the adapter's consumer file handler, and any other mode to its agent file
 * handler. The casts fail only when clicked if the items don't match the mode.
 */
package com.landelin.reusuableui.utils

import android.app.Dialog
import android.view.View
import com.landelin.reusuableui.databinding.InputDialogWidgetBinding
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListAdapter
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentFileViewHolder
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerFileViewHolder
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.model.MessagingChatMessage
import kotlin.jvm.internal.Ref

class MultiActionClickListener(
    val mode: Int,
    val item: Any,
    val item2: Any,
    val item3: Any,
    val item4: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Item order for mode 0 is holder, binding, callback, dialog; a null dialog throws
                // at the !! below only after the callback has run.
                val resultHolder = item as Ref.ObjectRef<String>
                val currentBinding = item2 as InputDialogWidgetBinding
                val callback = item3 as (str: String) -> Unit
                val currentDialog = item4 as Dialog?

                resultHolder.element = currentBinding.inputEditText.text.toString()

                callback.invoke(resultHolder.element)

                currentDialog!!.cancel()
            }
            1 -> {
                val adapter = item as MessagesAsListAdapter
                val row = item2 as FullMessageRow
                val viewHolder = item3 as AmsConsumerFileViewHolder
                val message = item4 as MessagingChatMessage

                // Only the consumer path passes the clicked view on.
                MessagesAsListAdapter.onConsumerFileClick(adapter, row, viewHolder, message, view)
            }
            else -> {
                val adapter = item as MessagesAsListAdapter
                val row = item2 as FullMessageRow
                val viewHolder = item3 as AmsAgentFileViewHolder
                val message = item4 as MessagingChatMessage

                MessagesAsListAdapter.onAgentFileClick(adapter, row, viewHolder, message)
            }
        }
    }
}
