/*
 * Tagged logging contract with varargs format methods per level, an error call that carries an
 * exception, and a level filter hook.
 */
package com.torrinix.sdk.core;

public interface Logger {
    void trace(String fmt, Object... args);

    void debug(String fmt, Object... args);

    void info(String fmt, Object... args);

    void logError(String fmt, Object... args);

    void error(String text, Exception ex);

    interface LevelCheck {
        boolean isLoggable(LogLevel level);
    }
}
