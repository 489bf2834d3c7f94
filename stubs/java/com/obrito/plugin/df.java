// Stand-in for an internal class (df) of the obfuscated card-issuer plug-in, not served by any registry:
// only the member this app calls. TouchDispatcher key 9 hands a form container's touches here: a press
// clears the focused field and hides the keyboard; the touch is never consumed.
package com.obrito.plugin;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

public final class df {
    private df() {
    }

    public static boolean a(ViewGroup container, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focused = container.findFocus();
            if (focused != null) {
                focused.clearFocus();
                InputMethodManager keyboard = (InputMethodManager) container.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (keyboard != null) {
                    keyboard.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
            }
        }
        return false;
    }
}
