// Stand-in for the card-issuer plugin's toolbar menu controller (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.view.MenuItem;

/** Handles the plugin toolbar's menu items: the item chosen is kept. */
public final class ToolbarMenuController {
    private int lastItemId = -1;

    public boolean handleMenuItem(MenuItem item) {
        lastItemId = item.getItemId();
        return true;
    }

    public int getLastItemId() { return lastItemId; }
}
