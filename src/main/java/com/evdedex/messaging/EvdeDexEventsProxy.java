package com.evdedex.messaging;

import com.evdedex.api.EvdeDexCallback;

public class EvdeDexEventsProxy implements EvdeDexCallback {

    public final EvdeDexCallback.NullEvdeDexCallback nullCallback;

    /**
     * Each proxy creates its own NullEvdeDexCallback once, at construction.
     */
    public EvdeDexEventsProxy() {

        nullCallback = new EvdeDexCallback.NullEvdeDexCallback();
    }
}
