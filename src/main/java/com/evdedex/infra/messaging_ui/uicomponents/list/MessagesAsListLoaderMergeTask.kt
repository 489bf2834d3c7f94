package com.evdedex.infra.messaging_ui.uicomponents.list

import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.model.FullMessageRow

internal class MessagesAsListLoaderMergeTask(
        private val loader: MessagesAsListLoader,
        private val messages: ArrayList<FullMessageRow>) : Runnable {

    override fun run() {
        LPLog.debug("MessagesAsListLoader", "MessagesAsListLoader addOldMultiItem: " + loader.messagesView.hashCode())

        loader.isLoadingOldMessages = false

        val messagesToRemove = MessagesAsListLoader.filterNewRows(messages) as ArrayList<FullMessageRow>
        if (messagesToRemove.isEmpty())
            return

        val wasEmpty = loader.messageRows.isEmpty()
        val num = if (wasEmpty) 1 else loader.messageRows[0].compareOrder(messagesToRemove[messagesToRemove.size - 1])
        val addOrMergeTop = num == 1

        if (addOrMergeTop) { // All loaded rows come before the current data set
            loader.addItems(0, "addOldMultiItem", messagesToRemove)
            LPLog.debug("MessagesAsListLoader_MERGER", "On history loaded - all before our current data set. 0 - " + messagesToRemove.size)

            val sizeNewSection = loader.countUnreadAgentMessages(messagesToRemove)

            if (sizeNewSection > 0 && (wasEmpty || loader.indexNumOfUnreadAgentMessage != -1)) {
                val isShowTyping = !loader.isLastItemVisible(messagesToRemove.size)
                loader.dataChangeListener.onItemsAddedAtTop(messagesToRemove.size, wasEmpty)
                loader.onMessagesAdded(messagesToRemove.size,
                        true,
                        isShowTyping,
                        sizeNewSection,
                        messagesToRemove.size - sizeNewSection)
            } else {
                // Update RecyclerViewRows new item inserted!
                loader.dataChangeListener.onItemsAddedAtTop(messagesToRemove.size,
                        wasEmpty)
                val start = messagesToRemove.size
                loader.onItemsInserted(messagesToRemove.size, start)
            }
            if (!loader.hasWelcomeMessage() && !loader.hasOpenDialog()
                    && MessagingFactory.getInstance().messaging.shouldShowWelcomeMessage(loader.brandId)) {
                loader.addWelcomeMessage()
            }
        } else {
            loader.mergeMessages(messagesToRemove, true)
        }

        loader.checkQuickReplies(wasEmpty)
        loader.onDataSetUpdated()
    }
}
