// Stand-in for the card-issuer plugin's navigation tabs (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

/** The plugin's bottom tabs. */
public enum NavigationTab {
    HOME, ACCOUNT, PAYMENTS
}
