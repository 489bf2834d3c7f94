// Stand-in for the card-issuer plugin's pending payments (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The account's pending payments: add, cancel, list. */
public final class PendingPaymentStore {
    private final Map<String, PendingPayment> payments = new LinkedHashMap<>();
    private boolean stale;

    public synchronized void add(PendingPayment payment) { payments.put(payment.getId(), payment); }

    /** Cancels the pending payment; an unknown or already cancelled one answers 404 / 409. */
    public synchronized ApiResponse cancel(String id) {
        PendingPayment p = payments.get(id);
        if (p == null) return new ApiResponse(404, "Payment not found", null);
        if (p.isCancelled()) return new ApiResponse(409, "Payment already cancelled", null);
        p.cancel();
        return new ApiResponse(200, "", p);
    }

    public synchronized List<PendingPayment> getAll() { return new ArrayList<>(payments.values()); }

    /** Marks the list for a reload. */
    public synchronized void invalidate() { stale = true; }

    public synchronized boolean isStale() { return stale; }
}
