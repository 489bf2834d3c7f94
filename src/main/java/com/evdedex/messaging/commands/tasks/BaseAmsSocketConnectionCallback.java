package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.SocketTaskType;

/** Result of a socket session step: done, or failed at a step. */
public interface BaseAmsSocketConnectionCallback {

    void onSuccess();

    default void onTaskError(SocketTaskType type, Exception exception) {
        LPLog.w("BaseAmsSocketConnectionCallback", "socket task " + type + " failed: " + exception.getMessage());
    }
}
