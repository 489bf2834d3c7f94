/*
 * Wraps a Messaging instance for offline use: it reports that instance's active brand id, and it
 * adds a welcome message to a given dialog in the OFFLINE message state through ConversationUtils
 * built from the same instance.
 */
package com.evdedex.messaging.offline

import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.model.ConversationUtils
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.offline.api.OfflineMessagesController

class OfflineMessagesControllerImpl(mMessaging: Messaging) : OfflineMessagesController {

    /**
     * Volatile, so a write on one thread is seen by reads on other threads; the same holds for
     * active.
     */
    @Volatile var ready: Boolean = false

    @Volatile var active: Boolean = false

    val messaging: Messaging = mMessaging

    private val conversationUtils = ConversationUtils(mMessaging)

    fun getActiveBrandId(): String =
        messaging.activeBrandId

    fun addOfflineWelcomeMessage(brandId: String, dialogId: String, welcomeMessage: LPWelcomeMessage) {
        conversationUtils.addWelcomeMessage(brandId, welcomeMessage, dialogId, MessagingChatMessage.MessageState.OFFLINE)
    }
}
