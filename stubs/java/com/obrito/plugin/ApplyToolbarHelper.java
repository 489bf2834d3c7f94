// Stand-in for the card-issuer plugin's apply-flow toolbar helper (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.view.Menu;
import android.view.MenuItem;

/** The apply flow's toolbar: a close item, and what closing does. */
public final class ApplyToolbarHelper {
    private ApplyToolbarHelper() {
    }

    public static void addCloseMenu(ToolbarHolder toolbar, MenuItem.OnMenuItemClickListener listener) {
        Menu menu = toolbar.getToolbar().getMenu();
        menu.clear();
        menu.add("Close").setOnMenuItemClickListener(listener).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /** Leaves the apply flow (the application stays saved); true as the menu click is handled. */
    public static boolean close(PluginController controller, String closeAction) {
        controller.getTracker().trackAction("apply", "close", closeAction == null ? "tap" : closeAction).send();
        controller.getApplyFlow().exit(controller.getApplyFlow().getApplication());
        return true;
    }
}
