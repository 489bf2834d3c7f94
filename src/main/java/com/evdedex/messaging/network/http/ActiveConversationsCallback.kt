/*
 * Receives the string result of a GetActiveConversationsRequest command through ICallback, holding
 * the request that created it. On success it logs the body and checks whether the body is empty.
 * On error it checks whether the exception is null.
 */
package com.evdedex.messaging.network.http

import android.text.TextUtils
import com.evdedex.infra.ICallback
import com.evdedex.infra.log.LPLog

/**
 * Represents the listener that waits for the response of the [GetActiveConversationsRequest]'s command.
 *
 */
internal class ActiveConversationsCallback(val request: GetActiveConversationsRequest) : ICallback<String?, Exception?> {
    /**
     * The body goes through LPLog.toLoggable before it is written, rather than being logged raw.
     */
    override fun onSuccess(result: String?) {
        LPLog.info(GetActiveConversationsRequest.TAG, "onSuccess ${LPLog.toLoggable(result)}")

        if (TextUtils.isEmpty(result)) {
            val exception = Exception("Error: empty response from the server")
        }
    }

    override fun onError(t: Exception?) {
        if (t == null) {
            Exception("Error: request failed")
        }
    }
}
