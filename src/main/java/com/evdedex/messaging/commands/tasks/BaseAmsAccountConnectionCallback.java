/*
 * Callback contract for tasks that connect an account to AMS. Implementers must supply onSuccess
 * and onError. By default onAuthFailure and onFailure both fall through to onError, so an
 * implementer that overrides only the two required methods still sees every failure.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.model.types.AuthFailureReason;
import com.evdedex.infra.model.types.FailureReason;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;

/**
 * Callback interface for connecting to AMS (accountControls and socket)
 */
public interface BaseAmsAccountConnectionCallback {

    void onSuccess();

    void onError(TaskType taskType, LpError lpError, Exception e);

    default void onStateChanged(boolean connected) {
    }

    default void onAuthFailure(AuthFailureReason reason, Exception e) {
        onError(TaskType.IDP, LpError.IDP, e);
    }

    default void setSecondaryTask(boolean isSecondary) {
    }

    default void onFailure(TaskType taskType, LpError lpError, FailureReason reason, Exception e) {
        onError(taskType, lpError, e);
    }
}
