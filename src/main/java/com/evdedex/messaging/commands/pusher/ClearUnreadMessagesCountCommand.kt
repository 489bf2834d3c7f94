package com.evdedex.messaging.commands.pusher

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.InternetConnectionService
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.body.LPJSONObjectBody
import com.evdedex.infra.network.http.request.HttpPostRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.model.SynchronizedInternetConnectionCallback
import org.json.JSONObject

/*
    Tells the pusher service that the consumer has seen the brand's messages, so the unread
    messages count (the push badge) of this consumer and app goes back to zero.
 */
internal class ClearUnreadMessagesCountCommand(
    private val controller: Messaging,
    private val brandId: String
) : Command {
    private var pusherHelper: PusherHelper? = null

    override fun execute() {
        pusherHelper = PusherHelper(controller, brandId)
        if (InternetConnectionService.isNetworkAvailable()) {
            sendRequest()
        } else {
            // With no network, sending waits until the connection callback runs.
            SynchronizedInternetConnectionCallback { sendRequest() }.execute()
        }
    }

    private fun sendRequest() {
        if (pusherHelper == null) {
            pusherHelper = PusherHelper(controller, brandId)
        }
        // Domain, consumer id, token and app id must each be non-blank. The first missing one is
        // logged and nothing is sent.
        val domain = pusherHelper?.getDomain()
        if (domain.isNullOrBlank()) {
            reportError("Missing Domain")
            return
        }

        val consumerId = pusherHelper?.getConsumerId()
        if (consumerId.isNullOrBlank()) {
            reportError("Missing consumerID")
            return
        }

        val authToken = pusherHelper?.getAuthToken()
        if (authToken.isNullOrBlank()) {
            reportError("Missing auth token")
            return
        }

        val appId = pusherHelper?.let {
            PreferenceManager.getInstance().getStringPref("APP_ID_PREFERENCE_KEY", it.brandId, "")
        }
        if (appId.isNullOrBlank()) {
            reportError("Missing appID")
            return
        }

        val endPoint = String.format(CLEAR_UNREAD_MESSAGES_COUNT_ENDPOINT, domain, brandId, consumerId)
        val body = JSONObject().apply {
            put("appId", appId)
            put("unreadMessagesCount", 0)
        }

        val httpRequest = HttpPostRequest(endPoint, LPTraceType.PUSHER_CLEAR_BADGE_COUNT_REQ).apply {
            addHeader("Authorization", "Bearer $authToken")
            timeout = 30000
            addHeaders(pusherHelper?.getAuthHeaders())
            setBody(LPJSONObjectBody(body))
            invokeCallback = object : ICallback<String, Exception> {
                override fun onSuccess(result: String) {
                    LPLog.d(TAG, "Unread messages count cleared for brand $brandId")
                }
                override fun onError(error: Exception) {
                    reportError(error.message ?: "unknown")
                }
            }
        }

        HttpHandler.execute(httpRequest)
    }

    private fun reportError(message: String) {
        LPLog.e(TAG, ErrorCode.ERR_0000016K, "Unable to clear the unread messages count. Error: $message")
    }

    companion object {
        private const val TAG = "ClearUnreadMessagesCountCommand"

        /** The placeholders take domain, brand and consumer id, in that order. */
        private const val CLEAR_UNREAD_MESSAGES_COUNT_ENDPOINT =
            "https://%1\$s/api/account/%2\$s/device/%3\$s/unread-messages-count/clear?v=1"
    }
}
