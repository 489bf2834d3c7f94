// Stand-in for the card-issuer plugin's menu screen DetailMenuScreen (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.view.MenuItem;

/** A screen with a toolbar menu; a selected item is recorded. */
public final class DetailMenuScreen {
    private final PluginController controller;
    private CharSequence lastSelected;

    public DetailMenuScreen(PluginController controller) { this.controller = controller; }

    public static boolean onMenuItemSelected(DetailMenuScreen screen, MenuItem item) {
        screen.lastSelected = item.getTitle();
        screen.controller.getTracker().trackAction("menu", "DetailMenuScreen", String.valueOf(item.getTitle())).send();
        return true;
    }

    public CharSequence getLastSelected() { return lastSelected; }
}
