/*
 * Logger that prefixes each message with its tag, drops messages that fail the shared level check,
 * and passes the rest to the factory's exception-catching writer. The level check and writer are
 * read from LoggerFactory once, at construction. Formatting happens only after the level passes,
 * so filtered calls never run String.format.
 */
package com.torrinix.sdk.core;

class DefaultLogger implements Logger {
    public final String prefix;
    public final LevelCheck levelCheck;
    public final LogWriter writer;

    public DefaultLogger(String tag) {
        this.levelCheck = LoggerFactory.levelCheck;
        this.writer = LoggerFactory.safeWriter;
        // A tag of "features" gives the prefix "features: ".
        this.prefix = tag.concat(": ");
    }

    public final void log(LogLevel level, String fmt, Object... args) {
        if (levelCheck.isLoggable(level)) {
            String text = formatMessage(fmt, args);
            writer.write(level, text);
        }
    }

    @Override
    public final void trace(String fmt, Object... args) {
        this.log(LogLevel.TRACE, fmt, args);
    }

    @Override
    public final void debug(String fmt, Object... args) {
        this.log(LogLevel.DEBUG, fmt, args);
    }

    @Override
    public final void info(String fmt, Object... args) {
        this.log(LogLevel.INFO, fmt, args);
    }

    @Override
    public final void logError(String fmt, Object... args) {
        log(LogLevel.ERROR, fmt, args);
    }

    @Override
    public final void error(String text, Exception ex) {
        if (levelCheck.isLoggable(LogLevel.ERROR)) {
            // With no args, formatMessage only adds the prefix, so a literal % in the text is
            // written as is.
            text = formatMessage(text);
            writer.writeError(text, ex);
        }
    }

    public final String formatMessage(String fmt, Object... args) {
        // When there are no args, fmt is not passed to String.format, so a percent sign needs no
        // escaping.
        if (args.length == 0) {
            return prefix + fmt;
        } else {
            String text;
            try {
                text = String.format(fmt, args);
            } catch (Exception e) {
                // A bad pattern or a mismatched argument yields, for example, "%d... {format error
                // ...}" instead of throwing.
                text = fmt + "... {format error " + e.getMessage() + "}";
            }
            return prefix + text;
        }
    }
}
