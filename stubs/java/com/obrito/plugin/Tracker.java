// Stand-in for the card-issuer plugin's analytics Tracker (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Builds analytics events; sent events are kept in order so they can be read back. */
public final class Tracker {
    private final List<TrackEvent> sent = Collections.synchronizedList(new ArrayList<>());

    public TrackEvent trackState(String state) {
        return new TrackEvent(this, "state", state, null, null);
    }

    public TrackEvent trackAction(String section, String item, String action) {
        return new TrackEvent(this, "action", section, item, action);
    }

    void record(TrackEvent event) { sent.add(event); }

    public List<TrackEvent> getSentEvents() { return new ArrayList<>(sent); }
}
