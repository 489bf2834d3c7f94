// Stand-in for the card-issuer plugin's screen presenter contract (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.content.Context;
import android.view.View;

/** A plugin screen: builds its view; overlays are drawn over the current screen. */
public interface ScreenPresenter<V extends View> {
    V createView(Context context);

    boolean isOverlay();

    default void refreshView() {
    }
}
