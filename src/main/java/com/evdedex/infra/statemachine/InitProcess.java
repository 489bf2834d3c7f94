package com.evdedex.infra.statemachine;

import androidx.annotation.NonNull;

import com.evdedex.infra.callbacks.InitEvdeDexCallBack;

/**
 * One initialisation of the SDK: carries the listener that hears whether the init succeeded.
 * Without a listener of the host, a listener that ignores both results is used.
 */
public class InitProcess {

    private final InitEvdeDexCallBack initCallback;

    public InitProcess() {
        // Both callbacks are empty, so init success and failure reaching this listener have no effect.
        this.initCallback = new InitEvdeDexCallBack() {
            @Override
            public final void onInitSucceed() {
            }

            @Override
            public final void onInitFailed(@NonNull Exception exc) {
            }
        };
    }

    public InitProcess(@NonNull InitEvdeDexCallBack initCallback) {
        this.initCallback = initCallback;
    }

    @NonNull
    public InitEvdeDexCallBack getInitCallback() {
        return initCallback;
    }
}
