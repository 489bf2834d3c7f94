package com.landelin.core.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] in [owner]'s scope while it is at least [minActiveState]; collection stops
 * below that state and restarts when it is reached again.
 */
fun <T> collectFlow(
    flow: Flow<T>,
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
): Job = flow.collectWithLifecycle(owner, minActiveState, action)

/** [collectFlow] with the flow as receiver. */
@JvmName("collectFlowOf")
fun <T> Flow<T>.collectFlow(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
): Job = collectFlow(this, owner, minActiveState, action)

/**
 * Handles each value of the flow while [owner] is in its active region (at least [activeState]);
 * handling stops below that state and starts again when it is reached.
 */
fun <T> Flow<T>.handleFlowWithActiveRegion(
    owner: LifecycleOwner,
    activeState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
): Job = collectWithLifecycle(owner, activeState, action)
