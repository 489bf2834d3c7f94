// Stand-in for an internal class (g0) of the obfuscated Synchrony/obrito plug-in, not served by any
// registry: only the member this app calls. The plug-in routes a radio group's changes through
// CheckInLandingRadioListener (mode other than 0) into g0.l; the stand-in keeps the last checked id.
package com.obrito.plugin;

import android.view.View;
import android.widget.RadioGroup;

public class g0 {

    private int checkedRadioId = View.NO_ID;

    /** Records radioId as this screen's checked option. */
    public static void l(g0 target, RadioGroup radioGroup, int radioId) {
        target.checkedRadioId = radioId;
    }

    public int getCheckedRadioId() {
        return checkedRadioId;
    }
}
