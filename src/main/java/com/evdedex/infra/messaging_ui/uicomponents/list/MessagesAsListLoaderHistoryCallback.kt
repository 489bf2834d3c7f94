package com.evdedex.infra.messaging_ui.uicomponents.list

import android.text.TextUtils
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.model.AmsConnection
import com.evdedex.messaging.model.Dialog
import com.evdedex.messaging.model.DialogQuery
import com.evdedex.messaging.model.FullMessageRow

class MessagesAsListLoaderHistoryCallback (val loader : MessagesAsListLoader)
    : DataBaseCommand.QueryCallback<ArrayList<FullMessageRow>> {

    override fun onResult(results: ArrayList<FullMessageRow>?) {
        loader.post(LoadingIndicatorTask(loader.loadingMessagesHandler, 1))
        // Check if messages arrived from the history
        if (results != null && !results.isEmpty()) {
            LPLog.debug("MessagesAsListLoader", "loadMessages : " + results.size + " messages to load!")
            MessagesAsListLoader.loadMessages(loader, results)
        } else {
            if (!MessagingFactory.getInstance().messaging.connectionsController.isConnected(loader.brandId)) {
                LPLog.debug("MessagesAsListLoader", "onScroll - no more messages to load, but we are not connected!!")
                loader.showNotConnected()
            } else {

                // Ignore loading history if we are connected but never got the first EX conversation notification
                if (MessagingFactory.getInstance().messaging.connectionsController.getConnection(loader.brandId) != null) {
                    val connection: AmsConnection
                    connection = MessagingFactory.getInstance().messaging.connectionsController.getConnection(loader.brandId)
                    val isUpdateTimeExists: Long = PreferenceManager
                        .getLongValue("KEY_PREF_LAST_UPDATE_TIME", 0L, connection.brandId)
                    if (isUpdateTimeExists == 0L) {
                        LPLog.debug("MessagesAsListLoader", "onScroll - no more messages to load, connected but never got the first ExConversationsNotification. waiting...")
                        return
                    }
                }
                val res = MessagingFactory.getInstance().messaging.conversations.hasActiveConversation(loader.brandId)
                LPLog.debug("MessagesAsListLoader", "onScroll - no more messages to load!")

                if (MessagingFactory.getInstance().messaging.amsDialogs.hasMoreConversationsToFetch(loader.brandId)) {
                    LPLog.debug("MessagesAsListLoader_LOAD", "More conversation to fetch - showing loading history..")

                    val handler = loader.loadingMessagesHandler
                    loader.hideEmptyView()
                    loader.post(LoadingIndicatorTask(handler, 0))

                    var latestDialog: Dialog?
                    try {
                        latestDialog = DataBaseCommand(
                            DialogQuery(MessagingFactory.getInstance().messaging.amsDialogs, loader.brandId, 4)
                        ).executeSynchronously() as Dialog?
                    } catch (e: Throwable) {
                        LPLog.warn("MessagesAsListLoader_LOAD", "Could not load previous dialog", e)
                        latestDialog = null
                    }

                    if (latestDialog == null) {
                        val task = BooleanDispatchTask(0, this, res)
                        if (MessagingFactory.getInstance().messaging.isFetchingHistory) {
                            LPLog.debug("MessagesAsListLoader_LOAD", "Still fetching history...")
                        } else {
                            loader.post(task)
                        }
                    } else {
                        val currentConversationDialog = MessagingFactory.getInstance().messaging.amsDialogs.getActiveDialog()
                        if (currentConversationDialog != null && TextUtils.equals(currentConversationDialog.dialogId, latestDialog.dialogId)) {
                            // In the same dialog
                            loader.post(BooleanDispatchTask(1, this, res))
                        }
                    }
                } else {
                    val task = BooleanDispatchTask(2, this, res)
                    if (MessagingFactory.getInstance().messaging.isFetchingHistory) {
                        LPLog.debug("MessagesAsListLoader_LOAD", "Still fetching history...")
                    } else {
                        loader.post(task)
                    }
                }
            }
        }
    }
}
