package com.evdedex.infra.messaging_ui.uicomponents.list

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.ConversationUtils
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.model.QuickRepliesMessageHolder
import dispatch.LoaderUpdateTask

/**
 * Keeps the rows the conversation list shows, in order, and keeps them in step with the SDK's
 * database: it listens to [AmsMessages] and applies every change on the main thread (through
 * [post]), telling the adapter what moved through [dataChangeListener].
 */
class MessagesAsListLoader(
    val context: Context,
    val brandId: String,
    val amsMessages: AmsMessages,
    val messagesView: RecyclerView,
    val dataChangeListener: DataChangeListener
) : LoaderUpdateTask.Target {

    /**
     * What the list (adapter and screen) must do after the rows changed.
     */
    interface DataChangeListener {
        fun onItemsAddedAtTop(count: Int, wasEmpty: Boolean)
        fun onItemRemoved(position: Int)
        fun onItemRangeInserted(position: Int, count: Int)
        fun onItemChanged(position: Int)
        fun onDataSetChanged()

        /** New rows arrived at the bottom; [scrollToBottom] when the user sees the last row. */
        fun onNewMessagesAdded(count: Int, scrollToBottom: Boolean, unreadCount: Int)
        fun onEmptyStateChanged(empty: Boolean)
        fun onNotConnected()
        fun onUnreadIndicatorRemoved()
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val listener = MessagesAsListLoaderListener(this)

    val messageRows = ArrayList<FullMessageRow>()
    val loadingMessagesHandler = LoadingMessagesHandler(this)

    var isLoadingOldMessages = false
    var awaitingInitMessages = true
    var indexNumOfUnreadAgentMessage = -1
    var unreadIndicatorRow: FullMessageRow? = null
    var unreadMessagesCount = 0
    var quickRepliesHolder: QuickRepliesMessageHolder? = null
    var quickRepliesSequence = -1
    private var quickRepliesRow: FullMessageRow? = null
    private var welcomeMessageDismissed = false
    private var emptyViewShown = false

    // region lifecycle

    /** Starts listening to the SDK's messages and loads the current conversation. */
    fun start() {
        amsMessages.addOnUpdateListener(listener)
        loadingMessagesHandler.showLoadingNewMessagesIndicator()
        listener.loadCurrentOrNewMessages(-1, -1, false)
    }

    fun stop() {
        amsMessages.removeOnUpdateListener(listener)
        mainHandler.removeCallbacksAndMessages(null)
        loadingMessagesHandler.removeCallbacksAndMessages(null)
    }

    fun post(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
        } else {
            mainHandler.post(task)
        }
    }

    /** Asks the SDK for older messages: the history callback adds them at the top. */
    fun loadOlderMessages() {
        if (isLoadingOldMessages) {
            return
        }
        val oldest = messageRows.firstOrNull { it.messagingChatMessage.timeStamp > 0 && it.messagingChatMessage.rowId > 0 }
        val to = oldest?.messagingChatMessage?.timeStamp ?: System.currentTimeMillis()
        LPLog.debug(TAG, "loadOlderMessages before $to")
        val command = com.evdedex.infra.database.DataBaseCommand {
            amsMessages.queryMessages(AmsMessages.MessagesSortedBy.TargetId, brandId, PAGE_SIZE, -1, to)
        }
        command.callback = MessagesAsListLoaderHistoryCallback(this)
        command.execute()
    }

    // endregion

    // region rows

    fun getItem(position: Int): FullMessageRow = messageRows[position]

    fun getCount(): Int = messageRows.size

    fun addItems(index: Int, reason: String, rows: List<FullMessageRow>) {
        LPLog.debug(TAG, "addItems ($reason): " + rows.size + " at " + index)
        messageRows.addAll(index, rows)
        if (indexNumOfUnreadAgentMessage >= index && indexNumOfUnreadAgentMessage != -1) {
            indexNumOfUnreadAgentMessage += rows.size
        }
    }

    fun removeItem(index: Int, reason: String): FullMessageRow {
        LPLog.debug(TAG, "removeItem ($reason): $index")
        return messageRows.removeAt(index)
    }

    /**
     * Inserts [row] at [index]. Returns 1 when it is an agent message the user has not read yet
     * (it counts for the unread indicator), 0 otherwise.
     */
    fun insertMessage(row: FullMessageRow, index: Int, notify: Boolean, offset: Int): Int {
        val position = (index + offset).coerceIn(0, messageRows.size)
        messageRows.add(position, row)
        if (notify) {
            dataChangeListener.onItemRangeInserted(position, 1)
        }
        return if (isUnreadAgentMessage(row)) 1 else 0
    }

    fun removeLoadingItem() {
        var index = messageRows.size - 1
        while (index >= 0) {
            if (messageRows[index].messagingChatMessage.messageType == MessagingChatMessage.MessageType.LOADING) {
                removeItem(index, "removeLoadingItem")
                dataChangeListener.onItemRemoved(index)
            }
            index--
        }
    }

    fun addLoadingItem(withText: Boolean) {
        val first = messageRows.firstOrNull()
        if (first != null && first.messagingChatMessage.messageType == MessagingChatMessage.MessageType.LOADING) {
            return
        }
        val startingTime = first?.messagingChatMessage?.timeStamp?.minus(1) ?: System.currentTimeMillis()
        messageRows.add(0, FullMessageRow.generateLoadingMessage(context, startingTime, withText))
        dataChangeListener.onItemRangeInserted(0, 1)
    }

    /**
     * Places [rows] among the current ones by their order; rows that stand already are updated in
     * place.
     */
    fun mergeMessages(rows: List<FullMessageRow>, notify: Boolean) {
        LPLog.debug(TAG, "mergeMessages: " + rows.size)
        for (row in rows) {
            val existing = indexOfSameRow(row)
            if (existing >= 0) {
                messageRows[existing] = row
                if (notify) dataChangeListener.onItemChanged(existing)
                continue
            }
            var position = messageRows.size
            while (position > 0 && row.compareOrder(messageRows[position - 1]) == -1) {
                position--
            }
            val unread = insertMessage(row, position, notify, 0)
            if (unread != 0 && !isLastItemVisible(1)) {
                onMessagesAdded(1, false, true, unread, position)
            }
        }
        checkQuickReplies(false)
        onDataSetUpdated()
    }

    fun updateRow(row: FullMessageRow) {
        val index = indexOfSameRow(row)
        if (index >= 0) {
            messageRows[index] = row
            dataChangeListener.onItemChanged(index)
        }
    }

    fun indexOfSameRow(row: FullMessageRow): Int {
        for (i in messageRows.indices.reversed()) {
            val current = messageRows[i]
            if (current.messagingChatMessage.messageType == MessagingChatMessage.MessageType.LOADING
                || current.messagingChatMessage.messageType == MessagingChatMessage.MessageType.UNREAD_INDICATOR
                || current.messagingChatMessage.messageType == MessagingChatMessage.MessageType.DATE_HEADER) {
                continue
            }
            if (current.compareOrder(row) == 0) {
                return i
            }
        }
        return -1
    }

    /**
     * 12: a user profile changed (nickname, profile id): rows from that user show the new name.
     * 11: a message changed (target id, message): its row shows the new message.
     */
    override fun onLoaderUpdate(type: Int, first: String?, second: Any?) {
        when (type) {
            12 -> {
                val profileId = second as String?
                for (i in messageRows.indices) {
                    val row = messageRows[i]
                    if (profileId != null && profileId == row.messagingChatMessage.originatorId && row.agentNickName != first) {
                        row.agentNickName = first
                        dataChangeListener.onItemChanged(i)
                    }
                }
            }
            11 -> {
                if (first != brandId) return
                val message = second as MessagingChatMessage
                val index = indexOfEventId(message.eventId)
                if (index >= 0) {
                    val old = messageRows[index]
                    val row = FullMessageRow(message, old.agentAvatar, old.fileMessage)
                    row.agentNickName = old.agentNickName
                    messageRows[index] = row
                    dataChangeListener.onItemChanged(index)
                }
            }
        }
    }

    fun indexOfEventId(eventId: String?): Int {
        if (eventId == null) return -1
        return messageRows.indexOfFirst { eventId == it.messagingChatMessage.eventId }
    }

    fun replaceAll(rows: List<FullMessageRow>) {
        messageRows.clear()
        messageRows.addAll(rows)
        indexNumOfUnreadAgentMessage = -1
        unreadIndicatorRow = null
        unreadMessagesCount = 0
        quickRepliesRow = null
        dataChangeListener.onDataSetChanged()
    }

    fun clear() {
        replaceAll(ArrayList())
    }

    // endregion

    // region unread indicator

    fun countUnreadAgentMessages(rows: List<FullMessageRow>): Int = rows.count { isUnreadAgentMessage(it) }

    private fun isUnreadAgentMessage(row: FullMessageRow): Boolean {
        val message = row.messagingChatMessage
        return MessagingChatMessage.MessageType.isAgentType(message.messageType)
            && message.messageState != MessagingChatMessage.MessageState.READ
            && message.messageState != MessagingChatMessage.MessageState.VIEWED
    }

    /** True when the row is a system row (resolve, masked, controller) sent by someone else. */
    fun isSystemMessageNotFrom(row: FullMessageRow, consumerId: String?): Boolean {
        val message = row.messagingChatMessage
        val system = message.messageType == MessagingChatMessage.MessageType.SYSTEM_RESOLVED
            || message.messageType == MessagingChatMessage.MessageType.SYSTEM_DIALOG_RESOLVED
            || message.messageType == MessagingChatMessage.MessageType.SYSTEM_MASKED
            || message.messageType == MessagingChatMessage.MessageType.CONTROLLER_SYSTEM
        return system && message.originatorId != consumerId
    }

    /**
     * [count] rows were added ([atTop] for history). When the user does not see the end of the
     * list ([showIndicator]) and [unreadCount] of them are unread agent messages, the unread
     * indicator goes right before the first of them, at [position].
     */
    fun onMessagesAdded(count: Int, atTop: Boolean, showIndicator: Boolean, unreadCount: Int, position: Int) {
        if (unreadCount > 0 && showIndicator) {
            unreadMessagesCount += unreadCount
            val current = unreadIndicatorRow
            if (current == null) {
                val index = position.coerceIn(0, messageRows.size)
                val startTime = if (index < messageRows.size) messageRows[index].messagingChatMessage.timeStamp - 1 else System.currentTimeMillis()
                val row = FullMessageRow.generateUnreadIndicatorMessage(context, unreadMessagesCount, startTime)
                messageRows.add(index, row)
                unreadIndicatorRow = row
                indexNumOfUnreadAgentMessage = index
                dataChangeListener.onItemRangeInserted(index, 1)
            } else {
                val index = messageRows.indexOf(current)
                val row = FullMessageRow.generateUnreadIndicatorMessage(context, unreadMessagesCount, current.messagingChatMessage.timeStamp)
                if (index >= 0) {
                    messageRows[index] = row
                    dataChangeListener.onItemChanged(index)
                }
                unreadIndicatorRow = row
            }
        }
        if (!atTop) {
            dataChangeListener.onNewMessagesAdded(count, !showIndicator, unreadMessagesCount)
        }
    }

    fun onItemsInserted(count: Int, start: Int) {
        LPLog.debug(TAG, "onItemsInserted $count from $start")
        dataChangeListener.onDataSetChanged()
    }

    /** Removes the unread indicator once the user reached the end of the list. */
    fun removeUnreadMessages() {
        post(MessagesAsListLoaderRemoveUnreadTask(this))
    }

    fun onUnreadIndicatorRemoved() {
        dataChangeListener.onUnreadIndicatorRemoved()
    }

    fun isLastItemVisible(offset: Int): Boolean {
        val layoutManager = messagesView.layoutManager as? LinearLayoutManager ?: return true
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible == RecyclerView.NO_POSITION) {
            return true
        }
        // The rows just added are not drawn yet, so the list end was visible if the last shown row
        // was the last row before them.
        return lastVisible >= messageRows.size - 1 - offset
    }

    // endregion

    // region quick replies

    /**
     * Shows the agent's quick replies as the last row when they belong to the last agent message,
     * and removes them otherwise.
     */
    fun checkQuickReplies(wasEmpty: Boolean) {
        val holder = QuickRepliesMessageHolder.loadFromPreferences(brandId)
        quickRepliesHolder = holder
        val currentRow = quickRepliesRow
        if (currentRow != null) {
            val index = messageRows.indexOf(currentRow)
            if (index >= 0) {
                removeItem(index, "checkQuickReplies")
                dataChangeListener.onItemRemoved(index)
            }
            quickRepliesRow = null
        }
        if (holder == null || !holder.show || messageRows.isEmpty()) {
            return
        }
        val last = messageRows[messageRows.size - 1].messagingChatMessage
        if (last.timeStamp > holder.timestamp || last.messageType == MessagingChatMessage.MessageType.SYSTEM_RESOLVED) {
            return
        }
        quickRepliesSequence = holder.sequence
        val row = FullMessageRow.generateAgentQuickReplyMessage(holder.quickRepliesString, last.dialogId, holder.timestamp)
        messageRows.add(row)
        quickRepliesRow = row
        if (!wasEmpty) {
            dataChangeListener.onItemRangeInserted(messageRows.size - 1, 1)
        }
    }

    // endregion

    // region welcome message and states

    fun getWelcomeMessage(): LPWelcomeMessage {
        return MessagingFactory.getInstance().messaging.welcomeMessageManager!!.getWelcomeMessage(brandId)
    }

    fun getWelcomeMessageFrequency(): LPWelcomeMessage.MessageFrequency = getWelcomeMessage().messageFrequency

    fun hasWelcomeMessage(): Boolean = messageRows.any { it.messagingChatMessage.serverSequence == WELCOME_SEQUENCE }

    fun isWelcomeMessageDismissed(): Boolean = welcomeMessageDismissed

    fun setWelcomeMessageDismissed(dismissed: Boolean) {
        welcomeMessageDismissed = dismissed
    }

    /** True when the rows hold nothing but synthetic ones (welcome, loading, headers). */
    fun hasNoRealMessages(): Boolean = messageRows.none {
        it.messagingChatMessage.serverSequence != WELCOME_SEQUENCE
            && it.messagingChatMessage.messageType != MessagingChatMessage.MessageType.LOADING
            && it.messagingChatMessage.messageType != MessagingChatMessage.MessageType.DATE_HEADER
            && it.messagingChatMessage.messageType != MessagingChatMessage.MessageType.UNREAD_INDICATOR
            && it.messagingChatMessage.messageType != MessagingChatMessage.MessageType.AGENT_QUICK_REPLIES
    }

    fun canShowWelcomeMessage(messaging: Messaging): Boolean =
        !welcomeMessageDismissed && messaging.shouldShowWelcomeMessage(brandId) && !hasOpenDialog()

    fun shouldAddWelcomeMessage(messaging: Messaging): Boolean =
        !hasWelcomeMessage() && messaging.connectionsController.isConnectionReady(brandId)

    fun hasOpenDialog(): Boolean = MessagingFactory.getInstance().messaging.amsDialogs.getActiveDialog() != null

    fun addWelcomeMessage() {
        if (getWelcomeMessageFrequency() == LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION) {
            addEveryConversationWelcomeMessage()
        } else {
            addFirstTimeWelcomeMessage()
        }
    }

    fun addFirstTimeWelcomeMessage() {
        if (hasWelcomeMessage() || welcomeMessageDismissed) {
            return
        }
        insertWelcomeMessage()
    }

    fun addEveryConversationWelcomeMessage() {
        if (hasWelcomeMessage()) {
            return
        }
        insertWelcomeMessage()
    }

    private fun insertWelcomeMessage() {
        val messaging = MessagingFactory.getInstance().messaging
        LPLog.debug(TAG, "adding welcome message")
        hideEmptyView()
        // The message goes to the database; it reaches the list through onNewMessage.
        ConversationUtils(messaging).addWelcomeMessage(brandId, getWelcomeMessage(), WELCOME_DIALOG_ID,
            MessagingChatMessage.MessageState.READ)
    }

    fun handleConnectedState() {
        LPLog.debug(TAG, "handleConnectedState")
        if (messageRows.isEmpty() && !awaitingInitMessages) {
            showEmptyState()
        }
    }

    fun showNotConnected() {
        removeLoadingItem()
        dataChangeListener.onNotConnected()
    }

    fun showEmptyState() {
        emptyViewShown = true
        dataChangeListener.onEmptyStateChanged(true)
    }

    fun hideEmptyView() {
        if (emptyViewShown) {
            emptyViewShown = false
            dataChangeListener.onEmptyStateChanged(false)
        }
    }

    fun onDataSetUpdated() {
        if (messageRows.isNotEmpty()) {
            hideEmptyView()
        }
        dataChangeListener.onDataSetChanged()
    }

    // endregion

    /**
     * Shows and hides the two loading rows: the history one at the top of the list, and the
     * "waiting for new messages" one at the bottom while the first conversation notification is
     * awaited.
     */
    class LoadingMessagesHandler(private val loader: MessagesAsListLoader) : Handler(Looper.getMainLooper()) {

        var loadingNewMessagesShown = false

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SHOW_LOADING_HISTORY -> loader.addLoadingItem(true)
                HIDE_LOADING_HISTORY -> {
                    val first = loader.messageRows.firstOrNull()
                    if (first != null && first.messagingChatMessage.messageType == MessagingChatMessage.MessageType.LOADING) {
                        loader.removeItem(0, "hideLoadingHistory")
                        loader.dataChangeListener.onItemRemoved(0)
                    }
                }
                SHOW_LOADING_NEW -> {
                    if (!loadingNewMessagesShown) {
                        loadingNewMessagesShown = true
                        val time = loader.messageRows.lastOrNull()?.messagingChatMessage?.timeStamp?.plus(1) ?: System.currentTimeMillis()
                        loader.messageRows.add(FullMessageRow.generateLoadingMessage(loader.context, time, false))
                        loader.dataChangeListener.onItemRangeInserted(loader.messageRows.size - 1, 1)
                    }
                }
                REMOVE_LOADING_NEW -> {
                    if (loadingNewMessagesShown) {
                        loadingNewMessagesShown = false
                        loader.removeLoadingItem()
                    }
                }
            }
        }

        fun showLoadingHistory() {
            sendEmptyMessage(SHOW_LOADING_HISTORY)
        }

        fun hideLoadingHistory() {
            sendEmptyMessage(HIDE_LOADING_HISTORY)
        }

        fun showLoadingNewMessagesIndicator() {
            sendEmptyMessage(SHOW_LOADING_NEW)
        }

        companion object {
            const val SHOW_LOADING_HISTORY = 1
            const val HIDE_LOADING_HISTORY = 2
            const val SHOW_LOADING_NEW = 3
            const val REMOVE_LOADING_NEW = 4

            @JvmStatic
            fun removeLoadingNewMessagesIndicator(handler: LoadingMessagesHandler) {
                handler.sendEmptyMessage(REMOVE_LOADING_NEW)
            }
        }
    }

    companion object {
        private const val TAG = "MessagesAsListLoader"
        const val PAGE_SIZE = 50
        const val WELCOME_SEQUENCE = -4
        const val WELCOME_DIALOG_ID = "KEY_WELCOME_DIALOG_ID"

        /** Adds [rows] to the list of [loader] on the main thread (first load or history). */
        @JvmStatic
        fun loadMessages(loader: MessagesAsListLoader, rows: ArrayList<FullMessageRow>) {
            loader.post(LoaderListTask(loader, rows, if (loader.messageRows.isEmpty()) 0 else 3))
        }

        /**
         * The rows to show of [rows]: drops loading rows and rows without a type.
         */
        @JvmStatic
        fun filterNewRows(rows: List<FullMessageRow>): List<FullMessageRow> {
            val result = ArrayList<FullMessageRow>()
            for (row in rows) {
                val type = row.messagingChatMessage.messageType ?: continue
                if (type == MessagingChatMessage.MessageType.LOADING) continue
                result.add(row)
            }
            return result
        }
    }
}
