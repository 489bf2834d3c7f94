package com.evdedex.infra.sdkstatemachine.shutdown;

/** A part of the SDK that releases what it holds (receivers, timers, caches) when the SDK shuts down. */
public interface ShutDown {
    void shutDown();
}
