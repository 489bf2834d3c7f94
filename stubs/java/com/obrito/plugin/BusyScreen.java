// Stand-in for the card-issuer plugin's busy-screen contract (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

/** A screen that can be busy (back is ignored while it is). */
public interface BusyScreen {
    boolean isBusy();
}
