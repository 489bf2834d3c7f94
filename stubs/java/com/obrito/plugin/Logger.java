// Stand-in for the card-issuer plugin's logger (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.util.Log;

/** The plugin's log; debug logging follows [setDebug]. */
public final class Logger {
    private static boolean debug;

    private Logger() {
    }

    public static void setDebug(boolean enabled) { debug = enabled; }
    public static boolean isDebug() { return debug; }
    public static void warn(String tag, String message) { Log.w(tag.isEmpty() ? "SyPI" : tag, message); }
    public static void error(String tag, String message) { Log.e(tag.isEmpty() ? "SyPI" : tag, message); }
    public static void log(Throwable t) { Log.e("SyPI", String.valueOf(t), t); }
}
