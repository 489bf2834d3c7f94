// Stand-in for the card-issuer plugin's toolbar-configurer contract (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

/** A screen that sets up the toolbar itself. */
public interface ToolbarConfigurer {
    void applyToolbar(ToolbarHolder toolbar);
}
