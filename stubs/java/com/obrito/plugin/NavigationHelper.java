// Stand-in for the card-issuer plugin's navigation helper (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

/** Back navigation inside the plugin. */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    public static void goBack(PluginController controller) { controller.getScreenManager().dismiss(); }
}
