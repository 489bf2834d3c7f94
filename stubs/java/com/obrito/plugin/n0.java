// Stand-in for an internal class (n0) of the obfuscated Synchrony/obrito plug-in, not served by any
// registry: only the member this app calls. The plug-in routes a compound button's check changes
// through CheckedChangeDispatcher into n0.b; the stand-in keeps the last checked state.
package com.obrito.plugin;

import android.widget.CompoundButton;

public class n0 {

    private boolean checked;

    /** Records isChecked as this screen's state of the toggled option. */
    public static void b(n0 target, CompoundButton buttonView, boolean isChecked) {
        target.checked = isChecked;
    }

    public boolean isChecked() {
        return checked;
    }
}
