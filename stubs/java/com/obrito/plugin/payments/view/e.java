// Stand-in for an internal class (e) of the obfuscated Synchrony/obrito plug-in, not served by any
// registry: only the member this app calls. The plug-in routes touch events of its views
// (CheckoutTouchListener, actions other than 0-3) into e.a; the stand-in records the last action it
// saw and leaves the event to the view (not consumed).
package com.obrito.plugin.payments.view;

import android.view.MotionEvent;
import android.view.View;

public class e {

    private static int lastAction = -1;

    /** Returns whether the event was consumed: the plug-in's own handling is not available, so never. */
    public static boolean a(View view, MotionEvent event) {
        if (event != null) {
            lastAction = event.getActionMasked();
        }
        return false;
    }

    /** The masked action of the last event handed over, or -1 before any. */
    public static int getLastAction() {
        return lastAction;
    }
}
