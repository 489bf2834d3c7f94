// Stand-in for the mobile-auth SDK's LogWriter (not served by any registry): only the members
// this app calls.
package com.torrinix.sdk.core;

/**
 * Receives formatted log lines.
 */
public interface LogWriter {
    void write(LogLevel level, String text);

    void writeError(String msg, Exception ex);
}
