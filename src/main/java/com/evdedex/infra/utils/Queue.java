package com.evdedex.infra.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs added tasks one at a time on its own background thread, in the order they were added.
 */
public class Queue {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void add(Runnable task) {
        executor.execute(task);
    }
}
