// Stand-in for an internal class (o5) of the obfuscated Synchrony/obrito plug-in, not served by any
// registry: only the member this app calls. The plug-in routes a compound button's check changes
// through CheckedChangeDispatcher into o5.a; the stand-in keeps the last checked state.
package com.obrito.plugin;

import android.widget.CompoundButton;

public class o5 {

    private boolean checked;

    /** Records isChecked as this screen's state of the toggled option. */
    public static void a(o5 target, CompoundButton buttonView, boolean isChecked) {
        target.checked = isChecked;
    }

    public boolean isChecked() {
        return checked;
    }
}
