/*
 * Callback whose two outcomes only log errors under the tag "TAG": success logs code ERR_000000D9
 * with a stack trace from an exception it throws and catches itself, and error logs ERR_000000DA
 * with the received exception, which may be null.
 */
package com.evdedex.messaging.utils

import com.evdedex.infra.ICallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog

class AuthorizeAndSendRequestCallback  : ICallback<Void?, Exception?> {
        override fun onSuccess(value: Void?) {
            try {
                throw NullPointerException()
            } catch (e: Exception) {
                LPLog.error(
                    "TAG",
                    ErrorCode.ERR_000000D9,
                    "sendRequest: Failed to obtain domain/consumerId/token to make request ",
                    e
                )
            }
        }

        override fun onError(e: Exception?) {
            LPLog.error(
                "TAG",
                ErrorCode.ERR_000000DA,
                "authorizeAndSendRequest: Failed to authorize ",
                e
            )
        }
    }
