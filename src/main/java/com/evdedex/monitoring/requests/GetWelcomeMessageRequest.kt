/*
 * Builds the engagement-window configuration URL from the cached domain and account id plus this
 * request's window id, then sends it as an asynchronous GET through HttpHandler. On success it
 * reads the "welcomeMessage" object inside the response's "json" object and turns it into an
 * LPWelcomeMessage. It writes the result into the shared messageFromUser map under the account id.
 * That result is null when the section is absent or disabled. Malformed responses and request
 * failures are only logged and leave the map unchanged.
 */
package com.evdedex.monitoring.requests

import com.evdedex.infra.ICallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpGetRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.monitoring.Command
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.ccuiConfig.toMessageOptions
import org.json.JSONObject

internal class GetWelcomeMessageRequest(private val windowId: String) : Command {
    /**
     * Read once at construction. When it is null, both its values format as the text "null" in the
     * URL and handleWelcomeMessage stores nothing.
     */
    private val paramsCache: MonitoringParamsCache? = MonitoringFactory.dependencyContainer.monitoringParamsCache

    override fun execute() {
        // %1$s takes the domain, %2$s the account id and %3$s the window id, in that order.
        val url = String.format(EMU_CONFIG_URL, paramsCache?.domain, paramsCache?.accountId, windowId)
        LPLog.d(TAG, "windowConfig request url: $url")

        // The callback is attached inside apply, before execute, because the response arrives
        // later on the handler's own schedule.
        val httpGetRequest = HttpGetRequest(url, LPTraceType.ACCDN_WINDOW_CONFIG_REQ).apply {
            callback = object : ICallback<String, Exception> {
                override fun onSuccess(response: String) {
                    LPLog.d(TAG, "windowConfUrl response: $response")
                    try {
                        // JSONObject throws on a body that is not a JSON object, which lands in
                        // the catch below; optJSONObject returns null for a missing or non-object
                        // key.
                        val json = JSONObject(response).optJSONObject(KEY_JSON)
                        val welcomeMessageJson = json?.optJSONObject(KEY_WELCOME_MESSAGE)
                        LPLog.d(TAG, "welcomeMessage: ${welcomeMessageJson?.toString()}")
                        // A missing section still calls handleWelcomeMessage with null, so any
                        // earlier entry for the account is overwritten with null.
                        val welcomeMessage = welcomeMessageJson?.let { parseWelcomeMessage(it) }
                        handleWelcomeMessage(welcomeMessage)
                    } catch (ex: Exception) {
                        LPLog.e(TAG, ErrorCode.ERR_0000016F, "Failed to parse configured welcome message.", ex)
                    }
                }

                override fun onError(exception: Exception) {
                    // Nothing is stored on a network error, so whatever the map held for the
                    // account stays.
                    LPLog.e(TAG, ErrorCode.ERR_0000016E, "Failed to get windowConf welcome message.", exception)
                }

            }
        }

        HttpHandler.execute(httpGetRequest)
    }

    // Stores the welcome message (also when none is configured) under the account id
    private fun handleWelcomeMessage(welcomeMessage: LPWelcomeMessage?) {
        try {
            // With no account id there is no key, so the message is dropped silently.
            paramsCache?.accountId?.let { accountId ->
                val messageFromUser: MutableMap<String, LPWelcomeMessage?> =
                    MonitoringFactory.dependencyContainer.messageFromUser
                // Plain put: a repeat request replaces the previous value for the same account.
                messageFromUser[accountId] = welcomeMessage
                LPLog.d(TAG, "Stored welcome message ($welcomeMessage) from ccui")
            }
        } catch (ex: Exception) {
            LPLog.e(TAG, ErrorCode.ERR_0000016F, "Failed to parse configured welcome message.", ex)
        }
    }

    companion object {
        private const val TAG: String = "GetWelcomeMessageRequest"
        private const val KEY_WELCOME_MESSAGE: String = "welcomeMessage"
        private const val KEY_JSON: String = "json"
        private const val EMU_CONFIG_URL: String =
            "https://%1\$s/api/account/%2\$s/configuration/engagement-window/window-confs/%3\$s?v=1.0"

        /**
         * Returns null when "isEnabled" is false or absent, since optBoolean defaults to false;
         * otherwise it always returns a message with frequency and options set.
         */
        fun parseWelcomeMessage(welcomeJson: JSONObject): LPWelcomeMessage? {
            val isEnabled: Boolean = welcomeJson.optBoolean("isEnabled")
            if (!isEnabled) {
                return null
            }

            val text: String = welcomeJson.optString("text")
            val welcomeMessage = LPWelcomeMessage(text)
            val whenToPresent: String = welcomeJson.optString("whenToPresent", "")
            // Only the exact string "EVERY_TIME" gives EVERY_CONVERSATION. "every_time", a missing
            // key or any other value all give FIRST_TIME_CONVERSATION.
            when (whenToPresent) {
                "EVERY_TIME" -> welcomeMessage.messageFrequency = LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION
                else -> welcomeMessage.messageFrequency = LPWelcomeMessage.MessageFrequency.FIRST_TIME_CONVERSATION
            }

            val quickRepliesJson = welcomeJson.optJSONArray("quickReplies")
            // A missing or non-array "quickReplies" becomes an empty list, so setMessageOptions is
            // called in every enabled case.
            val quickReplies = quickRepliesJson?.let { it.toMessageOptions() } ?: emptyList()
            welcomeMessage.setMessageOptions(quickReplies)

            return welcomeMessage
        }
    }
}
