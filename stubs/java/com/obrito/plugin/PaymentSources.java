// Stand-in for the card-issuer plugin's payment sources (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import java.util.ArrayList;
import java.util.List;

/** The bank accounts a payment can come from, and the chosen one. */
public final class PaymentSources {
    private final List<String> sources = new ArrayList<>();
    private String pending;
    private String selected;

    public void add(String source) { sources.add(source); }
    public List<String> getSources() { return sources; }
    public void select(String payload) { pending = payload; }
    public void commitSelection() { if (pending != null) selected = pending; }
    public String getSelected() { return selected; }
}
