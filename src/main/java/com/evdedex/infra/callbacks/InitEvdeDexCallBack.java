package com.evdedex.infra.callbacks;

import androidx.annotation.NonNull;

/**
 * Result of the SDK initialisation (Infra.init).
 */
public interface InitEvdeDexCallBack {
    void onInitSucceed();

    void onInitFailed(@NonNull Exception exc);
}
