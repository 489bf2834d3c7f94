/*
 * Builds and sends an HTTP GET that lists a consumer's conversations, using the host, consumer id,
 * token and site id held in a GetActiveConversationsRequestData. execute builds the URL, sets a
 * 30000 connection timeout and adds the authorization, Brand-ID and Client-source headers. It then
 * hands the request to HttpHandler, with an ActiveConversationsCallback as the handler for the
 * response body.
 */
package com.evdedex.messaging.network.http

import android.net.Uri
import com.evdedex.infra.Command
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpGetRequest
import com.evdedex.infra.otel.LPTraceType

/**
 * HTTP request for UMS get consumer Live Messaging Open Conversations.
 *
 */
open class GetActiveConversationsRequest(
    private val requestData: GetActiveConversationsRequestData
) : Command {

    companion object {
        const val TAG = "GetActiveConversationsRequest"
    }

    data class GetActiveConversationsRequestData(
        val baseURL: String? = null,
        val siteId: String? = null,
        val lpToken: String? = null,
        val consumerId: String? = null,
        val limit: String? = null,
        val offset: String? = null,
        val sortBy: String? = null,
        val sortOrder: String? = null,
        val filters: String? = null,
        val fields: String? = null,
        val certificates: String? = null
    )

    override fun execute() {
        /**
         * A null baseURL or consumerId is written into the URL as the literal text null, because
         * String.format formats null that way.
         */
        val baseUrl = String.format("https://%1\$s/messaging/v1/consumers/%2\$s/conversations", requestData.baseURL, requestData.consumerId)

        var uri = Uri.parse(baseUrl).buildUpon()
            .build()

        val request = HttpGetRequest(uri.toString(), LPTraceType.UMS_GET_OPEN_CONVERSATIONS)
        request.requestConnectionTimeout = 30000

        /**
         * A null lpToken gives the header value "Bearer null", since string concatenation turns
         * null into text.
         */
        var str: String? = "Bearer " + requestData.lpToken
        request.addHeader("authorization", str)

        str = requestData.siteId
        request.addHeader("Brand-ID", str)

        request.addHeader("Client-source", "SDK_Android_UMS_HTTP")

        request.method(null)

        // Set the handler of the request
        request.responseHandler = ActiveConversationsCallback(this)
        HttpHandler.execute(request)
    }
}
