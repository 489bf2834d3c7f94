// Stand-in for the card-issuer plugin's theme (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.graphics.Color;

/** The plugin's theme colours. */
public final class Theme {
    private int iconColor = Color.BLACK;

    public int getIconColor() { return iconColor; }
    public void setIconColor(int color) { iconColor = color; }
}
