package com.evdedex.infra.log;

import android.util.Log;

import com.evdedex.infra.errors.ErrorCode;

/**
 * The SDK's logger: writes to logcat and keeps the recent lines in {@link #a}. The short names
 * (b, d, i, j, ...) are the level methods the SDK's compiled classes call; the long names are the
 * same levels for the readable classes.
 * Personal data passed through {@link #mask(Object)} is hidden unless masking is turned off.
 */
public final class LPLog {

    private static final String PREFIX = "EvdeDex/";
    private static final String MASKED = "********";

    /** The recent log lines of the SDK. */
    public static final LoggingQueue a = new LoggingQueue();

    /** When true (the default), masked values are hidden in the log. */
    public static volatile boolean maskingEnabled = true;

    private LPLog() {
    }

    private static void write(int priority, String tag, String message, Throwable t) {
        String text = message == null ? "null" : message;
        if (t != null) {
            text = text + " " + Log.getStackTraceString(t);
        }
        a.add(levelName(priority), tag, text);
        Log.println(priority, PREFIX + tag, text);
    }

    private static String levelName(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            default:
                return "E";
        }
    }

    private static String withCode(ErrorCode code, String message) {
        return code == null ? message : code.getCode() + ": " + message;
    }

    private static String withFlow(FlowTags flow, String message) {
        return flow == null ? message : "[" + flow.name() + "] " + message;
    }

    // ---- verbose
    public static void v(String tag, String message) {
        write(Log.VERBOSE, tag, message, null);
    }

    public static void m(String tag, String message) {
        v(tag, message);
    }

    // ---- debug
    public static void debug(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void b(String tag, String message) {
        debug(tag, message);
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void d(String tag, String message, Throwable t) {
        write(Log.DEBUG, tag, message, t);
    }

    // ---- info
    public static void info(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void i(String tag, String message) {
        info(tag, message);
    }

    public static void j(String tag, String message) {
        info(tag, message);
    }

    public static void i(String tag, FlowTags flow, String message) {
        info(tag, withFlow(flow, message));
    }

    /** Logs one step of a flow (login, dialogs) at info level. */
    public static void logFlow(String tag, FlowTags flow, String message) {
        info(tag, withFlow(flow, message));
    }

    public static void a(String tag, FlowTags flow, String message) {
        logFlow(tag, flow, message);
    }

    // ---- warn
    public static void warn(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void warn(String tag, String message, Throwable t) {
        write(Log.WARN, tag, message, t);
    }

    public static void w(String tag, String message) {
        warn(tag, message);
    }

    public static void n(String tag, String message) {
        warn(tag, message);
    }

    // ---- error
    public static void error(String tag, ErrorCode code, String message) {
        write(Log.ERROR, tag, withCode(code, message), null);
    }

    public static void error(String tag, ErrorCode code, String message, Throwable t) {
        write(Log.ERROR, tag, withCode(code, message), t);
    }

    /** An error with no code. */
    public static void error(String tag, String message, Throwable t) {
        write(Log.ERROR, tag, message, t);
    }

    public static void errorWithException(String tag, ErrorCode code, String message, Throwable t) {
        error(tag, code, message, t);
    }

    public static void errorWithThrowable(String tag, ErrorCode code, String message, Throwable t) {
        error(tag, code, message, t);
    }

    public static void e(String tag, ErrorCode code, String message) {
        error(tag, code, message);
    }

    public static void e(String tag, ErrorCode code, String message, Throwable t) {
        error(tag, code, message, t);
    }

    public static void f(String tag, ErrorCode code, String message, Throwable t) {
        error(tag, code, message, t);
    }

    /** An error with no code. */
    public static void c(String tag, String message, Throwable t) {
        write(Log.ERROR, tag, message, t);
    }

    // ---- masking of personal data
    public static String mask(Object value) {
        if (value == null) {
            return "null";
        }
        return maskingEnabled ? MASKED : String.valueOf(value);
    }

    public static String l(Object value) {
        return mask(value);
    }

    public static String loggable(Object value) {
        return mask(value);
    }

    public static String toLoggable(Object value) {
        return mask(value);
    }

    public static String toLoggableString(Object value) {
        return mask(value);
    }
}
