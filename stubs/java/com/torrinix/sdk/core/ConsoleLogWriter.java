// Stand-in for the mobile-auth SDK's ConsoleLogWriter (not served by any registry): only the members
// this app calls.
package com.torrinix.sdk.core;

import android.util.Log;

/**
 * Writes to logcat under the SDK's tag, at the matching logcat priority.
 */
public class ConsoleLogWriter implements LogWriter {
    static final String TAG = "ProveSDK";

    @Override
    public void write(LogLevel level, String text) {
        switch (level) {
            case ERROR: Log.e(TAG, text); break;
            case WARN: Log.w(TAG, text); break;
            case INFO: Log.i(TAG, text); break;
            case DEBUG: Log.d(TAG, text); break;
            default: Log.v(TAG, text); break;
        }
    }

    @Override
    public void writeError(String msg, Exception ex) {
        Log.e(TAG, msg, ex);
    }
}
