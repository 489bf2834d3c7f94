// Stand-in for the card-issuer plugin's dialog helper (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

import android.app.Dialog;
import android.content.Context;

/** Shows a dialog built for the plugin's current context. */
public final class DialogHelper {
    public interface DialogFactory {
        Dialog create(Context context);
    }

    private static Dialog current;

    private DialogHelper() {
    }

    public static void show(DialogFactory factory) {
        Context context = PluginController.getInstance().getContext();
        if (context == null) return;
        current = factory.create(context);
        current.show();
    }

    public static Dialog getCurrent() { return current; }
}
