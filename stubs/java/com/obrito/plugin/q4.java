// Stand-in for an internal class (q4) of the obfuscated card-issuer plug-in, not served by any registry:
// only the member this app calls. FocusChangeDispatcher's last branch hands focus changes here; it keeps
// them the way i0 does.
package com.obrito.plugin;

import android.view.View;

public class q4 extends i0 {
    public static void a(q4 target, View view, boolean hasFocus) {
        j(target, view, hasFocus);
    }
}
