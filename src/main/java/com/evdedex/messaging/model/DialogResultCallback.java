/*
 * Adapts a database query result to an ICallback, chosen by mode. Mode 0 passes a non-null Dialog
 * to onSuccess and reports a missing one through onError. Any other mode ignores the result and
 * calls onSuccess with null, doing nothing when no callback was given.
 */
package com.evdedex.messaging.model;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.DataBaseCommand;

public final class DialogResultCallback implements DataBaseCommand.QueryCallback {
    public final int mode;
    public final ICallback callback;

    public DialogResultCallback(ICallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCallback
    public final void onResult(Object result) {
        switch (this.mode) {
            case 0:
                // Mode 0 expects the result to be a Dialog or null; any other type fails this
                // cast.
                Dialog dialog = (Dialog) result;
                if (dialog != null) {
                    this.callback.onSuccess(dialog);
                    return;
                } else {
                    this.callback.onError(new Exception("Dialog not found"));
                    return;
                }
            default:
                if (this.callback != null) {
                    this.callback.onSuccess(null);
                    return;
                }
                return;
        }
    }
}
