package com.torrinix.sdk.core;

import android.util.Log;

/**
 * A factory for creating Loggers.
 * <p>
 * If you provide a custom {@link LogWriter} (via {@link #writer}) then be aware of a few things:
 * <p> 1. Logging happens on the current(!) thread, even if logging from the main thread.
 * Any long operation should be delegated to another thread.
 * <p> 2. If your logging operation causes an exception then it is caught and written to logcat
 */
public final class LoggerFactory {
    /**
     * Wraps the current writer so its exceptions go to logcat instead of the caller.
     */
    public final static LogWriter safeWriter;
    public final static Logger.LevelCheck levelCheck;
    public static LogWriter writer;
    public static LogLevel minLevel;

    public static Logger createLogger(String tag) {
        return new DefaultLogger(tag);
    }

    static {
        // Defaults are an INFO threshold and console output.
        minLevel = LogLevel.INFO;
        writer = new ConsoleLogWriter();

        safeWriter = new LogWriter() {
            @Override
            public final void write(LogLevel level, String text) {
                try {
                    // writer is read on every call, so assigning a new one takes effect for
                    // existing loggers.
                    writer.write(level, text);
                } catch (Exception e) {
                    Log.e("ProveSDK", "log writer error!", e);
                }
            }

            @Override
            public final void writeError(String msg, Exception ex) {
                try {
                    writer.writeError(msg, ex);
                } catch (Exception e) {
                    Log.e("ProveSDK", "log writer error!", e);
                }
            }
        };

        levelCheck = new Logger.LevelCheck() {
            @Override
            public final boolean isLoggable(LogLevel level) {
                int min = minLevel.priority;
                int value = level.priority;
                // A level passes when its priority is no greater than minLevel's. minLevel is read
                // on each check, so changing it applies at once.
                return value <= min;
            }
        };
    }
}
