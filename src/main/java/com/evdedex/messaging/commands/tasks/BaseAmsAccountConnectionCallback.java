package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.model.types.AuthFailureReason;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;

/**
 * Callback interface for connecting to AMS (accountControls and socket)
 */
public interface BaseAmsAccountConnectionCallback {

    void onSuccess();

    /**
     * taskType identifies which step failed, so one callback can serve several tasks.
     */
    void onError(TaskType taskType, LpError lpError, Exception e);

    void onStateChanged(boolean connected);

    void onAuthFailure(AuthFailureReason reason, Exception e);
}
