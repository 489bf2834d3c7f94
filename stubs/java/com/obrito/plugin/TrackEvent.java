// Stand-in for the card-issuer plugin's analytics event builder (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import java.util.LinkedHashMap;
import java.util.Map;

/** One analytics event being built; [send] hands it to its tracker. */
public final class TrackEvent {
    private final Tracker tracker;
    public final String type;
    public final String name;
    public final String item;
    public final String action;
    public String product;
    public String step;
    public String message;
    public final Map<String, String> extras = new LinkedHashMap<>();

    TrackEvent(Tracker tracker, String type, String name, String item, String action) {
        this.tracker = tracker;
        this.type = type;
        this.name = name;
        this.item = item;
        this.action = action;
    }

    public TrackEvent withProduct(String product) { this.product = product; return this; }
    public TrackEvent withStep(String step) { this.step = step; return this; }
    public TrackEvent withMessage(String message) { this.message = message; return this; }
    public TrackEvent withExtras(Map<String, String> extras) { if (extras != null) this.extras.putAll(extras); return this; }

    public void send() { tracker.record(this); }
}
