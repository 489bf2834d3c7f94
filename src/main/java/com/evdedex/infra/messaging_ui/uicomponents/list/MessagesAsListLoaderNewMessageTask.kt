package com.evdedex.infra.messaging_ui.uicomponents.list

import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.model.QuickRepliesMessageHolder

internal class MessagesAsListLoaderNewMessageTask(
    private val listener: MessagesAsListLoaderListener,
    private val row: FullMessageRow) : Runnable {

    override fun run() {
        // Sequence -4 is the welcome message row
        if (row.messagingChatMessage.serverSequence == -4) {
            if (listener.loader.hasWelcomeMessage() || listener.loader.isWelcomeMessageDismissed()) {
                return
            }
        }

        val messageRows = listener.loader.messageRows
        val index = if (messageRows.isEmpty()) 1 else row.compareOrder(messageRows[messageRows.size - 1])
        if (index == 1) {
            // The new row comes after the current data set
            val num = listener.loader.messageRows.size
            LPLog.debug("MessagesAsListLoader_MERGER", "On new Message - 1 message after our current data set. "
                    + num + " - " + listener.loader.messageRows.size)
            val isNew = listener.loader.insertMessage(row, num, true, 0)

            if (isNew != 0 || listener.loader.indexNumOfUnreadAgentMessage <= -1
                    || !listener.loader.isSystemMessageNotFrom(row, 
                        listener.loader.amsMessages.controller.amsUsers.getConsumerId(listener.loader.brandId))) {
                // Controller system and co-browse messages don't update the list indicators
                if (!(row.messagingChatMessage != null
                            && (row.messagingChatMessage.messageType == MessagingChatMessage.MessageType.CONTROLLER_SYSTEM
                            || row.messagingChatMessage.messageType == MessagingChatMessage.MessageType.COBROWSE))) {
                    val showIndicator = !listener.loader.isLastItemVisible(num)
                    listener.loader.onMessagesAdded(1, false, showIndicator, isNew, num)
                }
            } else {
                LPLog.debug("MessagesAsListLoader_MERGER", "On new Message - adding system message not from me. ignoring existed unread message indicator. ")
            }

            // The message is not a resolve message
            if (row.messagingChatMessage.messageType != MessagingChatMessage.MessageType.SYSTEM_RESOLVED) {

                // A welcome message shown on every conversation brings its quick replies
                val welcomeMessage = listener.loader.getWelcomeMessage()
                if (row.messagingChatMessage.serverSequence == -4
                        && welcomeMessage.messageFrequency === LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION) {
                    QuickRepliesMessageHolder.saveToPreferences(
                        listener.loader.brandId,
                        welcomeMessage.getQuickReplies(listener.loader.quickRepliesSequence))
                    listener.loader.amsMessages.refreshQuickReplies()
                }

                listener.loader.checkQuickReplies(false)
            } else { // The message is a resolve message. remove quick replies
                if (listener.loader.quickRepliesHolder != null) {
                    listener.loader.amsMessages.refreshQuickReplies()
                    PreferenceManager.getInstance()
                    PreferenceManager.remove("quick_replies_shared_preferences_key",
                        listener.loader.brandId
                    )
                    listener.loader.quickRepliesHolder = null
                }
            }

            listener.loader.onDataSetUpdated()
        } else {
            val newMessages = ArrayList<FullMessageRow>()
            newMessages.add(row)
            listener.loader.mergeMessages(newMessages, true)
        }
    }
}
