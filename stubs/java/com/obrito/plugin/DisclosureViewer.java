// Stand-in for the card-issuer plugin's disclosure viewer (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

/** Opens a disclosure document. */
public final class DisclosureViewer {
    private DisclosureViewer() {
    }

    public static void show(PluginController controller, String url) {
        controller.getTracker().trackState("disclosure").withMessage(url).send();
        Utils.openUrl(url);
    }
}
