/*
 * Relays app-wide lifecycle events to registered listeners. The first registration attaches this
 * object once to the process lifecycle. Each registration then files ExperienceConfigManager under
 * the given event in a shared map. When the process moves to the foreground, each listener filed
 * under ON_START is called in insertion order.
 */
package com.melrifen.styliticsdata.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.melrifen.styliticsdata.mnm.ExperienceConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal object AppLifecycleListener : LifecycleObserver {

    /**
     * Keyed by event. Each list holds a listener at most once, because registration checks
     * contains before adding.
     */
    val listenersByEvent = mutableMapOf<Lifecycle.Event, MutableList<IAppLifeCycleListener>>()
    private var registered = false

    fun registerForAppLifecycleEvents(
        event: Lifecycle.Event,
    ) {
        // Whatever the caller, the listener filed is always ExperienceConfigManager; only the
        // event varies.
        val listener = ExperienceConfigManager
        if(!registered) {
            // The observer is added on the main thread by a launched coroutine, so it attaches
            // later. The registered flag is set before that runs, so later calls skip this block.
            CoroutineScope(Dispatchers.Main).launch {
                ProcessLifecycleOwner.get().lifecycle.addObserver(this@AppLifecycleListener)
            }
            registered = true
        }

        if(listenersByEvent.containsKey(event)) {
            if(listenersByEvent[event]?.contains(listener) == false) listenersByEvent[event]?.add(listener)
        } else {
            listenersByEvent[event] = mutableListOf(listener)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Only ON_START listeners are dispatched here. Listeners stored under other events are
        // never called by this object.
        if(listenersByEvent.containsKey(Lifecycle.Event.ON_START)) {
            listenersByEvent[Lifecycle.Event.ON_START]?.forEach {
                it.onLifeCycleEvent()
            }
        }
    }
}
