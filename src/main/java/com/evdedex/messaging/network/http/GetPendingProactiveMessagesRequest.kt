package com.evdedex.messaging.network.http

import com.evdedex.infra.Command
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpGetRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.messaging.commands.pusher.PendingMessagesCallback

/**
 * HTTP request for the pending proactive messages.
 *
 * [callback] - [PendingMessagesCallback] to be invoked when available
 * [requestURL] url for the request
 * [token] bearer token for the authorization header
 * [params] passed to the request
 */
class GetPendingProactiveMessagesRequest(private val requestURL: String,
                                         private val token: String,
                                         private val params: List<Any?>,
                                         val callback: PendingMessagesCallback) : Command {

    companion object {
        const val TAG = "GetPendingProactiveMessagesRequest"
    }
    override fun execute() {
        val request = HttpGetRequest(requestURL, LPTraceType.PUSHER_GET_PENDING_PROACTIVE_MESSAGES_REQ)
        // The timeout is in milliseconds: 30000 is 30 seconds.
        request.requestConnectionTimeout = 30000
        // The token is used as given. For the token "abc", the header is "Bearer abc".
        request.addHeader("Authorization", "Bearer $token")
        request.method(params)

        // Set the handler of the request
        request.responseHandler = PendingProactiveMessagesCallback(this)
        // Results reach callback through PendingProactiveMessagesCallback, which turns an empty
        // body into onError.
        HttpHandler.execute(request)
    }
}
