/*
 * Sends an HTTP DELETE that removes pending proactive messages for a set of transaction ids and
 * reports the outcome through a callback. execute rejects an empty id set, then either sends at
 * once when the network is up or defers the send to SynchronizedInternetConnectionCallback.
 * sendRequest collects the domain, consumer id, auth token and app id, stops with an error at the
 * first missing one, then builds the endpoint and hands the request to HttpHandler. Success
 * reports true, and every error is logged and delivered on the main thread.
 */
package com.evdedex.messaging.commands.pusher

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.Infra
import com.evdedex.infra.InternetConnectionService
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpDeleteRequest
import com.evdedex.infra.network.http.request.HttpRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.model.SynchronizedInternetConnectionCallback

/*
    Deletes the pending proactive messages of the given transaction ids from the server.
 */
internal class DeletePendingProactiveMessagesCommand(
    private val controller: Messaging,
    private val brandId: String,
    private val transactionIds: Set<String>,
    private val callback: ICallback<Boolean, Exception>
) : Command {
    /**
     * Created in execute; sendRequest recreates it when it is null.
     */
    private var pusherHelper: PusherHelper? = null

    override fun execute() {
        pusherHelper = PusherHelper(controller, brandId)
        // An empty set fails before any network check, and no request is sent.
        if (transactionIds.isEmpty()) {
            reportError(Exception("Unable to DeletePendingProactiveMessagesCommand.} Error: No transactionId"))
        } else {
            if (InternetConnectionService.isNetworkAvailable()) {
                sendRequest()
            } else {
                // When offline, the send is deferred until the connection callback runs it.
                SynchronizedInternetConnectionCallback { sendRequest() }.execute()
            }
        }
    }

    private fun sendRequest() {
        if (pusherHelper == null) {
            pusherHelper = PusherHelper(controller, brandId)
        }
        val domain = pusherHelper?.getDomain()
        if (domain.isNullOrBlank()) {
            reportError(Exception("Unable to DeletePendingProactiveMessagesCommand.} Error: Missing Domain"))
            return
        }

        val consumerId = pusherHelper?.getConsumerId()
        if (consumerId.isNullOrBlank()) {
            reportError(Exception("Unable to DeletePendingProactiveMessagesCommand.} Error: Missing consumerID"))
            return
        }

        val authToken = pusherHelper?.getAuthToken()
        if (authToken.isNullOrBlank()) {
            reportError(Exception("Unable to DeletePendingProactiveMessagesCommand.} Error: Missing auth token"))
            return
        }

        // The app id is read from preferences under the helper's brand id and defaults to blank,
        // which fails the check below.
        val appId = pusherHelper?.let {
            PreferenceManager.getInstance().getStringPref("APP_ID_PREFERENCE_KEY", it.brandId, "")
        }
        if (appId.isNullOrBlank()) {
            reportError(Exception("Unable to DeletePendingProactiveMessagesCommand. Error: Missing appID"))
            return
        }

        // Ids are comma-joined into one query value in set order; for ids a and b, the query ends
        // with transactionIds=a,b&v=1.
        val endPoint = String.format(PROACTIVE_DELETE_PENDING_MESSAGES_ENDPOINT,
            domain, brandId, appId, consumerId, transactionIds.joinToString(","))
        val authHeaders = pusherHelper?.getAuthHeaders()

        // Create DELETE request
        val httpRequest: HttpRequest = HttpDeleteRequest(endPoint, HttpDeleteRequest.DELETE_METHOD, LPTraceType.PUSHER_DELETE_PENDING_PROACTIVE_MESSAGES_REQ).apply {
            addHeader("Authorization", "Bearer $authToken")
            timeout = 30000
            addHeaders(authHeaders)
            invokeCallback = object : ICallback<String, Exception> {
                // The response body is ignored, and any success maps to true.
                override fun onSuccess(result: String) {
                    callback.onSuccess(true)
                }
                override fun onError(error: Exception) {
                    reportError(error)
                }
            }
        }

        HttpHandler.execute(httpRequest)
    }

    fun reportError(e: Exception) {
        LPLog.e("DeletePendingProactiveMessagesCommand", ErrorCode.ERR_0000016J, e.message ?: "unknown")
        // Errors reach the callback on the main thread, while success is passed straight through
        // from the HTTP callback.
        Infra.instance.postOnMainThread { callback.onError(e) }
    }

    companion object {
        private const val PROACTIVE_DELETE_PENDING_MESSAGES_ENDPOINT =
            "https://%1\$s/api/account/%2\$s/proactive/pending-messages?appId=%3\$s&consumerId=%4\$s&transactionIds=%5\$s&v=1"
    }
}
