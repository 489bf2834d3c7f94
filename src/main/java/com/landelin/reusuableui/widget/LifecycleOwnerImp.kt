/*
 * Serves as a LifecycleOwner whose lifecycle copies that of another owner. Once added as an
 * observer to a host lifecycle, each callback forwards the matching event to its own registry,
 * which starts in INITIALIZED.
 */
package com.landelin.reusuableui.widget

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class LifecycleOwnerImp : LifecycleOwner,
    DefaultLifecycleObserver {
    /**
     * If this is added to a host that is already resumed, the host replays ON_CREATE, ON_START and
     * ON_RESUME in order, so the registry catches up.
     */
    private val registry = LifecycleRegistry(this)
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        registry.handleLifecycleEvent(
            Lifecycle.Event.ON_CREATE
        )
    }

    override val lifecycle: Lifecycle
        get() = registry

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }
}
