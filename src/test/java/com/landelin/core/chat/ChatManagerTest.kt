/*
 * Drives the chat feature end to end under Robolectric. ChatServiceRule supplies the chat manager,
 * application, server and consumer id. openChat starts ConversationActivity, and the test builds
 * that activity from the captured intent, types into its ConversationFragment and presses send. It
 * then waits until the stored copy of the message reaches RECEIVED, and checks that the server
 * holds it in the consumer's latest conversation.
 */
package com.landelin.core.chat

import android.app.Application
import android.widget.EditText
import android.widget.ImageButton
import com.evdedex.ChatServiceRule
import com.evdedex.ChatServiceRule.Companion.BRAND
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.messaging_ui.activity.ConversationActivity
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment
import com.evdedex.messaging.model.MessagingChatMessage.MessageState
import com.landelin.testing.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ChatManagerTest {
    @get:Rule val chat = ChatServiceRule()

    @Test
    fun openChatShowsTheConversationWhoseSendButtonSendsWhatIsTyped() {
        chat.runIdling("chat opened") { chat.chatManager.openChat() }

        val started = shadowOf(chat.app as Application).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, started.component?.className)
        // Robolectric only records the started intent and does not launch it. The activity is
        // therefore built from that intent and run through setup so that its fragment exists.
        val activity = Robolectric.buildActivity(ConversationActivity::class.java, started).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.lp_conversation_container) as ConversationFragment
        assertEquals(BRAND, fragment.brandId)

        fragment.requireView().findViewById<EditText>(R.id.lp_enter_message_text).setText("Has my order shipped?")
        val send = fragment.requireView().findViewById<ImageButton>(R.id.lp_enter_message_send)
        // The send button has to be enabled once the text is set, and it is clicked only after
        // this check passes.
        assertTrue(send.isEnabled)
        send.performClick()

        chat.await("message delivered") {
            chat.storedMessages().firstOrNull { it.text == "Has my order shipped?" }?.messageState == MessageState.RECEIVED
        }
        // last() picks the consumer's newest conversation, and comparing whole lists means it
        // holds exactly this one message.
        assertEquals(listOf("Has my order shipped?"), chat.server.conversationsOf(chat.consumerId).last().messages.map { it.text })
    }
}
