package com.evdedex.infra.messaging_ui.uicomponents.list

import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.commands.pusher.ClearUnreadMessagesCountCommand
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.FileMessage
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.model.MessagingUserProfile
import dispatch.LoaderUpdateTask

class MessagesAsListLoaderListener(val loader: MessagesAsListLoader) : AmsMessages.MessagesListener {

    override fun onMessageRowUpdated(update: FullMessageRow) {
        loader.post(ListenerDispatchTask(2, loader, update))
    }

    override fun onUpdateFileMessage(targetId: String) {
        loader.post(ListenerDispatchTask(1, this, targetId))
    }

    override fun removeAllClosedConversations(targetId: String) {
        if (targetId == loader.brandId) {
            val hideWelcomeMsg = Configuration.getBoolean(R.bool.lp_hide_welcome_message_on_clear_history)
            LPLog.debug("MessagesAsListLoader", "removeAllClosedConversations -> hideWelcomeMsg = $hideWelcomeMsg")
            loader.post(BooleanDispatchTask(3, loader, !hideWelcomeMsg))
            loadCurrentOrNewMessages(-1, -1, false)
        }
    }

    override fun onMessageSent(millis: Long, targetId: String) {
        loader.post(TargetTimestampTask(this, targetId, millis, 0))
    }

    override fun onRefreshRequested() {
        val task = ListenerActionTask(this, 1)
        loader.post(task)
    }

    override fun onCountChanged(i: Int) {
        val task = ListenerCountTask(this, i)
        loader.post(task)
    }

    override fun onResetRequested() {
        val task = ListenerActionTask(this, 0)
        loader.post(task)
    }

    override fun onQueryMessagesResult(from: Long, to: Long) {
        LPLog.debug("MessagesAsListLoader", "onQueryMessagesResult oldestMsgTime = " + from + " newestMsgTime = " + to)
        val task = MessagesAsListLoaderListenerTask(this, from, to, true)
        loader.post(task)
    }

    override fun onUserProfileUpdated(userProfile: MessagingUserProfile) {
        val profileId = userProfile.profileId
        val name = userProfile.nickname
        loader.post(LoaderUpdateTask(loader, 12, name, profileId))
    }

    override fun onWelcomeMessage(message: FullMessageRow, welcomeMsg: LPWelcomeMessage,
                   callback: AmsMessages.MessagesListener.OnWelcomeMessageShownCallback?) {
        loader.post(
            MessagesAsListLoaderNewWelcomeMessageTask(
                this, message, callback, welcomeMsg)
        )
    }

    override fun onNewFileMessage(msgId: String, timestamp: Long, fileMessage: FileMessage) {
        loader.post(
            MessagesAsListLoaderNewSecuredFile(
                this, msgId, fileMessage, timestamp)
        )
    }

    override fun removeAllConversations(targetId: String) {
        if (targetId == loader.brandId) {
            loader.post(BooleanDispatchTask(3, loader, false))
            loadCurrentOrNewMessages(-1, -1, false)
        }
    }

    override fun onUpdateMessages(from: Long, to: Long) {
        LPLog.debug("MessagesAsListLoader", "onUpdateMessages oldestMsgTime = " + from + " newestMsgTime = " + to)
        val task = MessagesAsListLoaderListenerTask(this, from, to, false)
        loader.post(task)
    }

    override fun onMessageUpdated(targetId: String, message: FullMessageRow) {
        val chatMessage = message.messagingChatMessage
        loader.post(LoaderUpdateTask(loader, 11, targetId, chatMessage))
    }

    override fun onUpdateMessage(message: FullMessageRow) {
        LPLog.debug("MessagesAsListLoader", "onUpdateMessage")
        val messageRows = ArrayList<FullMessageRow>()
        messageRows.add(message)
        loader.post(ListenerDispatchTask(0, this, messageRows))
    }

    override fun addOldMessages(messages: List<FullMessageRow>) {
        if (messages.isNotEmpty()) {
            val messageRowsCopy = ArrayList(messages)
            if (messageRowsCopy.isEmpty()) {
                LPLog.debug("MessagesAsListLoader", "MessagesAsListLoader addOldMultiItem no messages.")
            } else {
                loader.hideEmptyView()
                loader.removeLoadingItem()
                loader.isLoadingOldMessages = true
                loader.post(LoaderListTask(loader, messageRowsCopy, 3))
            }
        }
    }

    override fun onExConversationHandled(emptyNotification: Boolean) {
        val messaging = MessagingFactory.getInstance().messaging
        if (emptyNotification) {
            LPLog.debug("MessagesAsListLoader_LOAD", "onExConversationHandled - emptyNotification. removing loading new messages indicator ")

            if (loader.canShowWelcomeMessage(messaging) &&
                (loader.messageRows.isEmpty() || loader.hasNoRealMessages())) {
                if (loader.shouldAddWelcomeMessage(messaging)) {
                    loader.removeLoadingItem()
                    loader.addWelcomeMessage()
                } else {
                    loader.showEmptyState()
                }
            } else if (messaging.connectionsController.isConnectionReady(loader.brandId)
                && !loader.isLoadingOldMessages && !loader.awaitingInitMessages &&
                loader.getWelcomeMessageFrequency() === LPWelcomeMessage.MessageFrequency.FIRST_TIME_CONVERSATION
                && messaging.shouldShowWelcomeMessage(loader.brandId)
                && !loader.hasWelcomeMessage() && (loader.messageRows.isEmpty() || loader.hasNoRealMessages())) {
                loader.removeLoadingItem()
                loader.addFirstTimeWelcomeMessage()
                LPLog.debug("MessagesAsListLoader_LOAD", "onExConversationHandled. no data! add welcome msg")
            } else if (loader.getWelcomeMessageFrequency() === LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION
                && messaging.shouldShowWelcomeMessage(loader.brandId)) {
                if (!loader.hasWelcomeMessage()) {
                    loader.addEveryConversationWelcomeMessage()
                }
            }
        } else {
            LPLog.debug("MessagesAsListLoader_LOAD", "onExConversationHandled - not emptyNotification. removing loading new messages indicator ")
        }
        MessagesAsListLoader.LoadingMessagesHandler.removeLoadingNewMessagesIndicator(loader.loadingMessagesHandler)
    }

    override fun initMessages(list: ArrayList<FullMessageRow>) {
        val size = "size = " + list.size
        LPLog.debug("MessagesAsListLoader", "initMessages num of items:" + size)
        loader.awaitingInitMessages = false
        if (MessagingFactory.getInstance().messaging.connectionsController.isConnected(loader.brandId)) {
            loader.handleConnectedState()
        }
        MessagesAsListLoader.loadMessages(loader, list)
        if (list.isNotEmpty()) {
            val amsMessages = loader.amsMessages
            val brandId = loader.brandId
            if (Configuration.getBoolean(R.bool.lp_clear_unread_count_on_refresh)) {
                ClearUnreadMessagesCountCommand(amsMessages.controller, brandId).execute()
            }
        }
    }

    override fun onAddWelcomeMessage() {
        loader.addFirstTimeWelcomeMessage()
    }

    override fun onNewMessage(message: FullMessageRow) {
        val task = MessagesAsListLoaderNewMessageTask(this, message)
        loader.post(task)
    }

    fun loadCurrentOrNewMessages(from: Long, to: Long, containsNewMessages: Boolean) {
        LPLog.debug("MessagesAsListLoader",
            "loadCurrentOrNewMessages - containsNewMessages = " + containsNewMessages + " from: " + from + ", to : " + to)
        val amsMessages = loader.amsMessages
        val sortedBy = AmsMessages.MessagesSortedBy.TargetId
        val brandId = loader.brandId
        val command = DataBaseCommand { amsMessages.queryMessages(sortedBy, brandId, -1, to, from) }
        command.callback = MessagesLoadedCallback(this, containsNewMessages)
        command.execute()
    }
}
