package com.evdedex.infra.statemachine;

import androidx.annotation.NonNull;

import com.evdedex.infra.callbacks.InitEvdeDexCallBack;

/**
 * Both callbacks are empty, so init success and failure reaching this listener have no effect.
 */
class InitProcess$1 implements InitEvdeDexCallBack {
	public InitProcess$1() {
	}

    @Override
    public final void onInitSucceed() {
    }

    @Override
    public final void onInitFailed(@NonNull Exception exc) {
    }
}
