/*
 * Reads a per-brand welcome message and schedules a per-brand broadcast. getWelcomeMessage prefers
 * a monitoring override, then JSON from a MultiProcessStore keyed by brand, and falls back to the
 * default provider when nothing usable is stored. scheduleNotification runs a NotifierTask on one
 * background thread, either at once or after delayProvider's value in seconds, and the task hands
 * the brand id to intentSender. newInstance backs the store with the content resolver through
 * WelcomeMessageUriGenerator, sends the broadcast under WELCOME_MESSAGE_BROADCAST_KEY plus the
 * brand id, and takes defaults from the conversation parameters.
 */
package com.evdedex.messaging.wm

import android.content.Context
import com.evdedex.infra.Infra
import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.infra.model.MessageOption
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.R
import com.evdedex.messaging.wm.core.MultiProcessStore
import com.evdedex.messaging.wm.impl.MultiProcessEditorHelperImpl
import com.evdedex.messaging.wm.impl.ValueReaderImpl
import com.evdedex.monitoring.MonitoringFactory
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

class WelcomeMessageManager(
    private val store: MultiProcessStore,
    private val intentSender: (String) -> Unit,
    private val defaultMessageProvider: () -> LPWelcomeMessage,
    private val delayProvider: () -> Long
) {

    // Execution
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    // Pending Runnables to identify waiting Runnables
    private val pendingFutures: MutableList<ScheduledFuture<*>> = mutableListOf()

    // Public
    fun getWelcomeMessage(brandId: String): LPWelcomeMessage {
        // Check if monitoring override has been set and that it is non-null
        if (MonitoringFactory.monitoring.initialized && MonitoringFactory.monitoring.getWelcomeMessages().containsKey(brandId)) {
            // Checked again because containsKey can be true for a brand mapped to null; such an
            // override falls through to the store.
            val override = MonitoringFactory.monitoring.getWelcomeMessages()[brandId]
            if (override != null) {
                return override
            }
        }

        // Read from store
        val key = WELCOME_MESSAGE_KEY + brandId
        // A null or blank stored string yields the default message without any parsing.
        val welcomeJson = store.getString(key, "") ?: return defaultMessageProvider()

        if (welcomeJson.isBlank()) return defaultMessageProvider()

        // Throws JSONException if the stored string is not valid JSON.
        val json = JSONObject(welcomeJson)

        val content = json.optString(WELCOME_MESSAGE_TEXT_KEY)
        val message = LPWelcomeMessage(content).apply {
            val frequencyInt = json.optInt(WELCOME_MESSAGE_DISPLAY_FREQUENCY_KEY,
                LPWelcomeMessage.MessageFrequency.FIRST_TIME_CONVERSATION.ordinal
            )
            // The frequency is stored as an enum ordinal and defaults to FIRST_TIME_CONVERSATION
            // when absent; an ordinal outside the enum's range throws.
            messageFrequency = LPWelcomeMessage.MessageFrequency.values()[frequencyInt]

            // Try to read array
            val actions: JSONArray? = json.optJSONArray(WELCOME_MESSAGE_ACTIONS_KEY)
            // Each index is turned into its JSONObject and then into a MessageOption, so an array
            // entry that is not an object throws.
            val messageOptions: List<MessageOption> = if (actions != null) {
                (0 until actions.length()).asSequence()
                    .map(JsonObjectAtIndex(actions))
                    .map(MessageOptionParser)
                    .toList()
            } else {
                emptyList()
            }
            setMessageOptions(messageOptions)
        }

        // Frequency and options are parsed before this check, but blank content still discards
        // them in favour of the default.
        if (content.isNullOrBlank()) return defaultMessageProvider()

        return message
    }

    /**
     * Synchronized so that concurrent calls do not race on pendingFutures.
     */
    @Synchronized
    fun scheduleNotification(brandId: String) {
        // Decide if we should send the immediately or delay
        val delay = delayProvider.invoke()
        val notifier = NotifierTask(brandId, intentSender)
        if (delay <= 0) {
            // A zero or negative delay runs the task as soon as the single executor thread is
            // free.
            executor.execute(notifier)
        } else {
            val future = executor.schedule(notifier, delay, TimeUnit.SECONDS)
            // Finished futures are pruned on each delayed schedule, so the list keeps only tasks
            // that have not completed.
            pendingFutures.removeAll { it.isDone }
            pendingFutures.add(future)
        }
    }

    /**
     * Runnable handed to the executor; it only forwards its brand id to the given sender.
     */
    class NotifierTask(private val brandId: String, private val intentSender: (String) -> Unit): Runnable {

        override fun run() {
            intentSender(brandId)
        }
    }

    companion object {

        private const val WELCOME_MESSAGE_KEY = "welcome.message"
        private const val WELCOME_MESSAGE_TEXT_KEY = "content"
        private const val WELCOME_MESSAGE_DISPLAY_FREQUENCY_KEY = "frequency"
        private const val WELCOME_MESSAGE_ACTIONS_KEY = "actions"
        /**
         * Combined with a brand id to form the broadcast key used by the intent sender in
         * newInstance.
         */
        const val WELCOME_MESSAGE_BROADCAST_KEY = "welcome.message.response"

        /**
         * Convenience factory for creating new instances
         */
        @JvmStatic
        fun newInstance(messaging: Messaging): WelcomeMessageManager {
            val context = Infra.instance.applicationContext

            // Multi-Process Store
            val uriGenerator = WelcomeMessageUriGenerator(context)
            val editorHelper = MultiProcessEditorHelperImpl(context.contentResolver, uriGenerator)
            val valueReader = ValueReaderImpl(context.contentResolver, uriGenerator)
            val store = MultiProcessStore(editorHelper, valueReader)

            // Intent sender
            val intentSender: (brandId: String) -> Unit = { brandId ->
                with(WelcomeMessageBroadcastReceiver) { context.sendBroadcastWithValue(
                    WELCOME_MESSAGE_BROADCAST_KEY + brandId, null) }
            }

            // Default provider
            val defaultMessageProvider: () -> LPWelcomeMessage = {
                val messagingWM = messaging.conversationParams.welcomeMessage
                if (messagingWM.content.isNullOrBlank()) LPWelcomeMessage(Infra.instance.applicationContext
                    .getString(R.string.lp_default_welcome_message))
                else messagingWM
            }

            // Notification delay, in seconds
            val delayProvider: () -> Long = {
                Configuration.getInteger(R.integer.welcome_message_delay_ms).toLong()
            }

            return WelcomeMessageManager(store, intentSender, defaultMessageProvider, delayProvider)
        }
    }
}
