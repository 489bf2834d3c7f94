package com.evdedex.messaging.commands.pusher

/**
 * Result of the pending proactive messages request: the response body, or the error.
 */
interface PendingMessagesCallback {
    fun onSuccess(result: String?)

    fun onError(error: Exception?)
}
