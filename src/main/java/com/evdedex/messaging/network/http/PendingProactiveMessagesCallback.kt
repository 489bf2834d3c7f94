/*
 * Passes the HTTP response for a GetPendingProactiveMessagesRequest on to that request's
 * PendingMessagesCallback. A null or empty body is reported as an error with a new Exception, and
 * any other body is forwarded as success. Errors are logged with their message and forwarded
 * unchanged.
 */
package com.evdedex.messaging.network.http

import com.evdedex.infra.ICallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog

/**
 * Represents the listener that waits for the response of the [GetPendingProactiveMessagesRequest]'s command.
 *
 */
internal class PendingProactiveMessagesCallback(val request: GetPendingProactiveMessagesRequest) : ICallback<String?, Exception?> {
    override fun onSuccess(result: String?) {
        LPLog.info(GetPendingProactiveMessagesRequest.TAG, "onSuccess $result")
        if(result.isNullOrEmpty()) {
            request.callback.onError(Exception("Get empty result"))
        } else {
            request.callback.onSuccess(result)
        }
    }

    override fun onError(t: Exception?) {
        LPLog.error(GetPendingProactiveMessagesRequest.TAG, ErrorCode.ERR_0000016H, t?.message.orEmpty())
        request.callback.onError(t)
    }
}
