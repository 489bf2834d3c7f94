package com.evdedex.infra.statemachine;

import com.evdedex.infra.log.LPLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the SDK's state machines (e.g. a brand's connection). Events are handled one at a time,
 * in the order they were posted, on the machine's own thread.
 */
public abstract class BaseStateMachine {

    protected final String tag;
    private final ExecutorService eventThread;

    protected BaseStateMachine(String tag) {
        this.tag = tag;
        this.eventThread = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, tag);
            thread.setDaemon(true);
            return thread;
        });
    }

    /** Queues the event; {@link #handleEvent(Object)} gets it on the machine's thread. */
    public void postEvent(Object event) {
        LPLog.d(tag, "postEvent: " + event.getClass().getSimpleName());
        eventThread.execute(() -> handleEvent(event));
    }

    /** Moves the machine according to the event. */
    protected abstract void handleEvent(Object event);

    /** Stops taking events. */
    public void shutdown() {
        eventThread.shutdown();
    }
}
