// Stand-in for the card-issuer plugin's pending payment (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

/** A payment not yet processed. */
public final class PendingPayment {
    private final String id;
    private boolean cancelled;

    public PendingPayment(String id) { this.id = id; }

    public String getId() { return id; }
    public boolean isCancelled() { return cancelled; }
    void cancel() { cancelled = true; }
}
