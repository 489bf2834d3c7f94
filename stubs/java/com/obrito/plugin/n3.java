// Stand-in for an internal class (n3) of the obfuscated Synchrony/obrito plug-in, not served by any
// registry: only the member this app calls. The plug-in routes its dialogs' button clicks
// (DismissDialogListener, types other than 0-2) into n3.a, which closes the dialog the button belongs to.
package com.obrito.plugin;

import android.app.Dialog;
import android.view.View;

public class n3 {

    /** Closes dialog after one of its buttons (clicked) was tapped; a missing dialog does nothing. */
    public static void a(Dialog dialog, View clicked) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
