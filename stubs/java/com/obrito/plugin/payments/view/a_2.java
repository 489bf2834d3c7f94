// Stand-in for an internal class (a_2) of the obfuscated Synchrony/obrito plug-in, not served by any
// registry: only the member this app calls. The plug-in routes a compound button's check changes
// through CheckedChangeDispatcher into a_2.j; the stand-in keeps the last checked state.
package com.obrito.plugin.payments.view;

import android.widget.CompoundButton;

public class a_2 {

    private boolean checked;

    /** Records isChecked as this screen's state of the toggled option. */
    public static void j(a_2 target, CompoundButton buttonView, boolean isChecked) {
        target.checked = isChecked;
    }

    public boolean isChecked() {
        return checked;
    }
}
