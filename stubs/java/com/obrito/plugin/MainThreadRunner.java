// Stand-in for the card-issuer plugin's main-thread runner (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread: at once when already there ([run]), or always later ([post]). */
public final class MainThreadRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreadRunner() {
    }

    public static void run(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run(); else MAIN.post(task);
    }

    public static void post(Runnable task) { MAIN.post(task); }
}
