// Stand-in for an internal class (fd) of the obfuscated card-issuer plug-in, not served by any registry:
// only the member this app calls. TouchDispatcher's last branch hands touches here; the stand-in keeps the
// last one (view, action, position) and never consumes it.
package com.obrito.plugin;

import android.view.MotionEvent;
import android.view.View;

public class fd {
    private View lastView;
    private int lastAction = -1;
    private float lastX;
    private float lastY;

    public static boolean a(fd target, View view, MotionEvent event) {
        target.lastView = view;
        target.lastAction = event.getAction();
        target.lastX = event.getX();
        target.lastY = event.getY();
        return false;
    }

    public View getLastView() {
        return lastView;
    }

    public int getLastAction() {
        return lastAction;
    }

    public float getLastX() {
        return lastX;
    }

    public float getLastY() {
        return lastY;
    }
}
