/*
 * Connection callback in which only setSecondaryTask returns normally, after a debug log; success,
 * error and failure each throw NullPointerException to whatever invokes the callback.
 */
package com.evdedex.messaging.utils

import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.types.FailureReason
import com.evdedex.messaging.LpError
import com.evdedex.messaging.TaskType
import com.evdedex.messaging.commands.tasks.BaseAmsAccountConnectionCallback

/**
 * This class is used for UMS version of GetActiveConversations
 */
class LaunchGetActiveConversationsUmsTaskCallback : BaseAmsAccountConnectionCallback {
    override fun setSecondaryTask(isSecondary: Boolean) {
        LPLog.debug("GetActiveConversationsHelper", "setSecondaryTask")
    }

    override fun onSuccess() {
        throw NullPointerException()
    }

    override fun onError(type: TaskType, lpError: LpError, e: Exception) {
        // Error and failure write the identical "onTaskError" debug line, so the log does not
        // distinguish the two.
        LPLog.debug("GetActiveConversationsHelper", "onTaskError")
        throw NullPointerException()
    }

    override fun onFailure(
        type: TaskType,
        lpError: LpError,
        error: FailureReason,
        e: Exception
    ) {
        LPLog.debug("GetActiveConversationsHelper", "onTaskError")
        throw NullPointerException()
    }
}
