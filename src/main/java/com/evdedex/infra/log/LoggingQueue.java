package com.evdedex.infra.log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the most recent SDK log lines in memory (oldest dropped first), so they can be read back,
 * e.g. to attach to a report.
 */
public final class LoggingQueue {

    public static final int DEFAULT_CAPACITY = 200;

    private final ArrayDeque<String> lines = new ArrayDeque<>();
    private final int capacity;

    public LoggingQueue() {
        this(DEFAULT_CAPACITY);
    }

    public LoggingQueue(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void add(String level, String tag, String message) {
        if (lines.size() >= capacity) {
            lines.pollFirst();
        }
        lines.addLast(System.currentTimeMillis() + " " + level + "/" + tag + ": " + message);
    }

    public synchronized List<String> getSnapshot() {
        return new ArrayList<>(lines);
    }

    public synchronized void clear() {
        lines.clear();
    }
}
