// Stand-in for an internal class (i0) of the obfuscated card-issuer plug-in, not served by any registry:
// only the member this app calls. FocusChangeDispatcher hands focus changes here; the stand-in keeps the
// view that holds the focus and the last one that lost it.
package com.obrito.plugin;

import android.view.View;

public class i0 {
    private View focusedView;
    private View lastBlurredView;

    public static void j(i0 target, View view, boolean hasFocus) {
        if (hasFocus) {
            target.focusedView = view;
        } else {
            if (target.focusedView == view) {
                target.focusedView = null;
            }
            target.lastBlurredView = view;
        }
    }

    public View getFocusedView() {
        return focusedView;
    }

    public View getLastBlurredView() {
        return lastBlurredView;
    }
}
