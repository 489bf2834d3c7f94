/*
 * Checks the chat SDK end to end against the chat server that ChatServiceRule starts and connects
 * before each test. The cases cover sending with delivery and read receipts, history paged in
 * after a reconnect, resolving a conversation and opening the next one, a message queued while
 * offline, and a failed domain lookup. Each test drives the SDK through its own calls, then polls
 * with chat.await, which runs the main looper between checks, until the SDK's local store reaches
 * the expected state. It then compares that state with what the server recorded for the signed-in
 * consumer.
 */
package com.evdedex.messaging

import com.evdedex.ChatServiceRule
import com.evdedex.ChatServiceRule.Companion.BRAND
import com.evdedex.api.response.types.ConversationState
import com.evdedex.api.response.types.DialogState
import com.evdedex.infra.network.socket.SocketManager
import com.evdedex.infra.network.socket.SocketState
import com.evdedex.infra.ICallback
import com.evdedex.infra.network.http.requests.CSDSRequest
import com.evdedex.messaging.commands.ResolveConversationCommand
import com.evdedex.messaging.model.MessagingChatMessage.MessageState
import com.landelin.testing.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ConversationTest {
    @get:Rule val chat = ChatServiceRule()

    /**
     * last() throws if the consumer has no conversation yet, so tests call this only after the
     * server has accepted a message or opened a conversation.
     */
    private fun serverConversation() = chat.server.conversationsOf(chat.consumerId).last()

    private fun send(text: String) = chat.messaging.sendMessage(BRAND, BRAND, text, null)

    /**
     * Looks a message up by exact text, so each test keeps its texts distinct; the result is null
     * until the SDK has stored the message.
     */
    private fun stored(text: String) = chat.storedMessages().firstOrNull { it.text == text }

    @Test
    fun sentMessageGetsItsSequenceAndIsDeliveredThenRead() {
        send("Where is my order?")

        // Waiting for RECEIVED first means the server already holds the conversation when it is
        // read on the next line.
        chat.await("message accepted") { stored("Where is my order?")?.messageState == MessageState.RECEIVED }
        val onServer = serverConversation()
        assertTrue(onServer.open)
        assertEquals(listOf("Where is my order?"), onServer.messages.map { it.text })
        // The sequence the server gave the message has to come back into the stored row as its
        // serverSequence.
        assertEquals(onServer.messages[0].sequence, stored("Where is my order?")!!.serverSequence)

        // The agent's read makes the server send a read receipt, which is what moves the stored
        // state from RECEIVED to READ.
        chat.server.agentReads(onServer.id)
        chat.await("message read") { stored("Where is my order?")?.messageState == MessageState.READ }
    }

    @Test
    fun historyMissedWhileAwayArrivesInPagesOnReconnect() {
        send("Hi")
        chat.await("conversation started") { stored("Hi")?.messageState == MessageState.RECEIVED }
        val conversationId = serverConversation().id
        chat.connection.disconnect()
        // With a page size of 2, the five agent answers written while disconnected come back in
        // three pages (2, 2 and 1), so paging and merging are exercised.
        chat.server.setHistoryPageSize(BRAND, 2)
        val agentTexts = (1..5).map { "Agent answer $it" }
        // A few ms apart, as an agent's answers are: stored times are the service's corrected by the clock
        // difference, which the reconnect reads again while the pages arrive.
        agentTexts.forEach { chat.server.agentWrites(conversationId, it); Thread.sleep(25) }

        // Reconnecting is what triggers the history fetch for the time away.
        chat.connection.startConnecting()

        chat.await("history stored") { chat.storedMessages().count { it.text.startsWith("Agent answer") } == 5 }
        val messages = chat.storedMessages()
        assertEquals(listOf("Hi") + agentTexts, messages.map { it.text })
        // The stored order must already be ascending by server sequence; pages merged out of order
        // would fail this.
        assertEquals(messages.map { it.serverSequence }.sorted(), messages.map { it.serverSequence })
        // Every row but the consumer's own "Hi" must carry the agent's id as its originator.
        assertTrue(messages.drop(1).all { it.originatorId == chat.server.agentId(BRAND) })
    }

    @Test
    fun resolvedConversationClosesAndNextMessageOpensANewOne() {
        send("Thanks, that's all")
        chat.await("conversation open") { chat.messaging.amsConversations.isConversationOpen(BRAND) }
        val first = serverConversation().id
        var resolved: Any? = null
        // The callback field is set before execute(); an error is turned into an AssertionError,
        // and the answer is kept to be checked once both closes are seen.
        ResolveConversationCommand(chat.messaging.amsConversations, BRAND, first).apply {
            e = object : ICallback<Any, Exception> {
                override fun onSuccess(value: Any?) { resolved = value }
                override fun onError(error: Exception?) { throw AssertionError(error) }
            }
        }.execute()

        // Both the conversation and its dialog must close locally, and they are awaited separately
        // because each closes on its own update.
        chat.await("conversation closed here") { chat.messaging.amsConversations.getConversationByTargetId(BRAND)?.conversationState == ConversationState.CLOSE }
        chat.await("dialog closed here") { chat.messaging.amsDialogs.getActiveDialog()?.state != DialogState.OPEN }
        assertEquals("OK", resolved)
        assertFalse(chat.server.conversation(first).open)
        // The server records who closed the conversation; resolving from this side must read as
        // the consumer.
        assertEquals("CONSUMER", chat.server.conversation(first).closedBy)

        send("One more question")
        // Both conditions are needed, because the second conversation can exist on the server
        // before its first message lands.
        chat.await("second conversation with the message") { chat.server.conversationsOf(chat.consumerId).size == 2 && serverConversation().messages.isNotEmpty() }
        val second = serverConversation()
        assertTrue(second.open)
        assertEquals(listOf("One more question"), second.messages.map { it.text })
    }

    @Test
    fun messageWrittenOfflineIsSentOnReconnect() {
        // The network is dropped on both sides: the broadcast tells the SDK's watcher, and the
        // server closes its sockets, so the socket leaves OPEN.
        chat.setNetwork(false)
        chat.server.dropConnections()
        chat.await("connection lost") { SocketManager.getInstance().getSocketState(chat.messaging.accountsController.getSocketUrl(BRAND)) != SocketState.OPEN }

        send("Written in the tunnel")
        chat.await("message stored") { stored("Written in the tunnel") != null }
        // Offline, the message is kept locally as PENDING and no conversation reaches the server.
        assertEquals(MessageState.PENDING, stored("Written in the tunnel")!!.messageState)
        assertTrue(chat.server.conversationsOf(chat.consumerId).isEmpty())

        // Regaining the network lets the SDK reconnect and send the queued message, which then
        // moves to RECEIVED.
        chat.setNetwork(true)

        chat.await("message delivered after reconnect") { stored("Written in the tunnel")?.messageState == MessageState.RECEIVED }
        assertEquals(listOf("Written in the tunnel"), serverConversation().messages.map { it.text })
    }

    @Test
    fun domainLookupOfUnknownBrandFails() {
        val error = try {
            // An unknown brand id makes the domain lookup fail; call() rethrows the callback's
            // error wrapped in the ExecutionException from CompletableFuture.get.
            chat.call<HashMap<String, String>> { CSDSRequest(chat.server.domain(), "99999999", null, it).execute() }
            null
        } catch (e: ExecutionException) {
            e.cause
        }
        // orEmpty makes a missing error fail the assertion instead of throwing a
        // NullPointerException.
        assertTrue(error?.message.orEmpty().contains("Brand not found"))
    }
}
