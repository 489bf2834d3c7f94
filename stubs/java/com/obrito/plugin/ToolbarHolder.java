// Stand-in for the card-issuer plugin's toolbar holder (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

/** The plugin's toolbar, with its navigation and header icons. */
public final class ToolbarHolder {
    private final Toolbar toolbar;
    private Drawable headerIcon;

    public ToolbarHolder(Context context) { toolbar = new Toolbar(context); }

    public Toolbar getToolbar() { return toolbar; }

    public void setNavigationIcon(Drawable icon) { toolbar.setNavigationIcon(icon); }

    public void setHeaderIcon(Drawable icon) { headerIcon = icon; toolbar.setLogo(icon); }

    public Drawable getHeaderIcon() { return headerIcon; }
}
