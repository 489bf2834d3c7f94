// Stand-in for the card-issuer plugin's back-handler contract (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

/** A screen told when the user goes back from it. */
public interface BackHandler {
    void onBack();
}
