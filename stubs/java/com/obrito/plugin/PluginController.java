// Stand-in for the card-issuer plugin's PluginController (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The plugin session: its context, labels, analytics tracker, screens, apply flow and pending payments. */
public final class PluginController {
    private static PluginController instance;

    private Context context;
    private final Validation validation = new Validation();
    private final Tracker tracker = new Tracker();
    private final ScreenManager screenManager = new ScreenManager(this);
    private final ApplyFlow applyFlow = new ApplyFlow(this);
    private final PendingPaymentStore pendingPayments = new PendingPaymentStore();
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    public static synchronized PluginController getInstance() {
        if (instance == null) {
            instance = new PluginController();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        screenManager.attach(context);
    }

    public Context getContext() { return context; }
    public Validation getValidation() { return validation; }
    public Tracker getTracker() { return tracker; }
    public ScreenManager getScreenManager() { return screenManager; }
    public ApplyFlow getApplyFlow() { return applyFlow; }
    public PendingPaymentStore getPendingPayments() { return pendingPayments; }

    public void runInBackground(Runnable task) { background.execute(task); }
}
