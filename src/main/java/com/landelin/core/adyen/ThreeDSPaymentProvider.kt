package com.landelin.core.adyen

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * Runs the 3-D Secure 2 device fingerprint step of a card payment.
 */
interface ThreeDSPaymentProvider {

    /**
     * Creates the 3-DS component for the fragment and delivers the fingerprint or the failure to
     * resultHandler while lifecycleOwner is active.
     */
    fun start(
        fragment: Fragment,
        lifecycleOwner: LifecycleOwner,
        resultHandler: (ThreeDSApplicationResult) -> (Unit)
    )

    /**
     * Hands the fingerprint action in the Base64 token to the component started by start().
     * Returns false when it could not be handled.
     */
    fun handleAction(fingerprintToken: String): Boolean
}
