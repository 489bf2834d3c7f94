/*
 * Sends a brand's pending offline messages once a real dialog exists, then removes the placeholder
 * offline dialog and conversation for that dialog's target. It reads the already-sent event ids
 * from the messages repository and resends each new message through the Messaging instance held by
 * the controller. It then saves the grown id set and clears both the database rows and the cached
 * entities. In the clear step, each database delete comes before its cache removal, first for the
 * dialog and then for the conversation.
 */
package com.evdedex.messaging.offline

import com.evdedex.infra.log.LPLog
import com.evdedex.messaging.model.Dialog
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.offline.api.OfflineMessagesController
import com.evdedex.messaging.wm.WelcomeMessageManager

class OfflineMessagingManager(
    private val offlineMessagesController : OfflineMessagesControllerImpl,
    private val offlineConversationRepository : OfflineConversationRepositoryImpl,
    private val offlineDialogRepository : OfflineDialogRepositoryImpl,
    private val offlineMessagesRepository : OfflineMessagesRepositoryImpl,
    private val welcomeMessageManager : WelcomeMessageManager
) : OfflineMessagesController {

    fun clearOfflineDialogAndConversation(targetId: String) {
        LPLog.debug(TAG, "Clear offline dialog and conversation")
        // First remove the row from the DB
        val selectionArgs = arrayOf(targetId, "OFFLINE_DIALOG")
        // Matches on both target and dialog id, so only this target's offline dialog row is
        // deleted.
        offlineDialogRepository.dbUtilities.delete(
            "target_id = ? AND dialog_id = ?",
            selectionArgs
        )

        // Second remove the cached entity
        offlineDialogRepository.dialogsCacheProvider.removeDialog(targetId, "OFFLINE_DIALOG")

        LPLog.debug(OfflineDialogRepositoryImpl.TAG, "Finished removing offline dialog")

        // Third remove the row from the DB
        val selectionConversation = arrayOf("OFFLINE_CONVERSATION", targetId)
        offlineConversationRepository.dbUtilities.delete(
            "conversation_id = ? AND target_id = ?",
            selectionConversation
        )
        // Fourth clear the cached entity
        val cachedConversations = offlineConversationRepository.conversationsCacheProvider.conversationsById
        val conversation = cachedConversations["OFFLINE_CONVERSATION"]
        // The cache is keyed only by conversation id, so the target is checked here; this leaves
        // an offline conversation that belongs to another target in place.
        if (conversation != null && conversation.targetId == targetId) {
            cachedConversations.remove("OFFLINE_CONVERSATION")
            LPLog.debug("AmsConversations", "Removed conversation from cache: OFFLINE_CONVERSATION")
        } else {
            LPLog.debug("AmsConversations", "Conversation not found in cache: OFFLINE_CONVERSATION")
        }
        LPLog.debug(OfflineConversationRepositoryImpl.TAG, "Finished removing offline conversation")
    }

    /**
     * Sends all the relevant offline messages
     */
    fun sendOfflineMessages(dialog: Dialog, messages: List<FullMessageRow>) {
        val brandId = dialog.brandId
        // Copied into a new mutable set, so ids can be added as messages are sent without changing
        // the set returned from preferences.
        val sentOfflineEvents: MutableSet<String> = offlineMessagesRepository.getOfflineEventIds(brandId).toMutableSet()
        // Known ids are skipped and each id is added as it is sent, so every event is resent at
        // most once: with {e1} saved and messages e1, e2, e2, only e2 is resent, once, and {e1,
        // e2} is saved.
        messages
            .asSequence()
            .filterNot { sentOfflineEvents.contains(it.chatMessage.eventId) }
            .forEach {
                val chatMessage = it.chatMessage
                LPLog.debug(TAG, "Sending offline message: ${LPLog.toLoggableString(chatMessage)}")
                sentOfflineEvents.add(chatMessage.eventId)
                val fileMessage = it.fileMessage
                // A text message passes -1L where a file message passes its file row id; all other
                // arguments are the same.
                if (fileMessage == null) {
                    offlineMessagesController.messaging.resendMessage(
                        chatMessage.eventId,
                        chatMessage.contentType,
                        -1L,
                        chatMessage.messageType,
                        true
                    )
                } else {
                    offlineMessagesController.messaging.resendMessage(
                        chatMessage.eventId,
                        chatMessage.contentType,
                        fileMessage.rowId,
                        chatMessage.messageType,
                        true
                    )
                }

            }
        // Stored under the same brand read above, so a later call skips these events.
        offlineMessagesRepository.saveOfflineEventIds(dialog.brandId, sentOfflineEvents)
        clearOfflineDialogAndConversation(dialog.targetId)
    }

    companion object {
        private const val TAG = "OfflineManager"
    }
}
