/*
 * Refreshes the welcome message on an open conversation screen when a broadcast arrives. The
 * companion helper sends package-scoped broadcasts, which the preferences provider fires on each
 * stored change; onReceive then decides whether to clear and re-add the message.
 */
package com.evdedex.messaging.wm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.evdedex.infra.Infra
import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.R
import com.evdedex.messaging.model.ConversationUtils
import com.evdedex.messaging.model.MessagingChatMessage

class WelcomeMessageBroadcastReceiver(val conversationFragment: ConversationFragment) : BroadcastReceiver() {

    companion object {
        /**
         * The intent is limited to this app's package, and the extra is attached only for a
         * non-null value, so receivers must treat it as optional.
         */
        fun Context.sendBroadcastWithValue(action: String, value: String?) {
            val intent = Intent(action).setPackage(packageName)
            if (value != null) intent.putExtra(KEY_VALUE, value)
            sendBroadcast(intent)
        }

        private const val KEY_VALUE = "value"
    }

    /**
     * Nothing happens for a null intent or action, or before Infra is initialized.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && intent.action != null) {
            val action = intent.action
            val messaging = MessagingFactory.getInstance().messaging
            if (Infra.instance.isInitialized()) {
                // While disconnected, the update is dropped only when offline messaging is set up
                // and the configuration limits welcome messages to online mode.
                if (!messaging.isConnected(conversationFragment.brandId)) {
                    if (messaging.offlineMessagesController != null && Configuration.getBoolean(R.bool.show_welcome_msg_only_on_online_mode)) {
                        LPLog.debug("ConversationFragment", "Welcome message changed in offline mode. Skipping.")
                        return
                    }
                    LPLog.debug("ConversationFragment", "Welcome message changed. Attempting to show message.")
                }
                val conversationUtils = ConversationUtils(messaging)

                // Every action except the change notification first removes the current welcome
                // message.
                if ("action.welcome.message.changed" != action) conversationUtils.removeWelcomeMessage()
                val welcomeMessage = messaging.welcomeMessageManager?.getWelcomeMessage(conversationFragment.brandId)
                // A welcome message is added, marked read, only when no conversation is active and
                // the manager returns one for this brand.
                if (messaging.conversations.getActiveConversation() == null && welcomeMessage != null) {
                    conversationUtils.addWelcomeMessage(
                        conversationFragment.brandId,
                        welcomeMessage,
                        "KEY_WELCOME_DIALOG_ID",
                        MessagingChatMessage.MessageState.READ
                    )
                }
            }
        }
    }
}
