/*
 * Runnable that shows a long toast using the context held by Infra.instance: variant 0 gives the
 * no-network message, and any other variant gives the general error.
 */
package com.evdedex.messaging;

import android.widget.Toast;

import com.evdedex.infra.Infra;

public final class ToastRunnable implements Runnable {

    public final int variant;

    public ToastRunnable(int variant) {
        this.variant = variant;
    }

    @Override
    public void run() {
        // run must execute on a thread with a Looper, since Toast.makeText requires one.
        switch (variant) {
            case 0: {
                Toast.makeText(Infra.instance.context,
                        R.string.lp_toast_no_network,
                        Toast.LENGTH_LONG).show();
                break;
            }
            default: {
                Toast.makeText(Infra.instance.context,
                        R.string.lp_toast_general_error,
                        Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
