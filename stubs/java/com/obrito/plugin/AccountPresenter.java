// Stand-in for the card-issuer plugin's account screen (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** The account tab's root screen. */
public final class AccountPresenter implements ScreenPresenter<View> {
    private final PluginController controller;

    public AccountPresenter(PluginController controller) { this.controller = controller; }

    @Override
    public View createView(Context context) {
        TextView view = new TextView(context);
        view.setText(controller.getValidation().get("account", "home", "screenTitle").getText());
        return view;
    }

    @Override
    public boolean isOverlay() { return false; }
}
