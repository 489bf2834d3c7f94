package com.evdedex.infra.callbacks

import com.evdedex.infra.managers.ConsumerManager
import com.evdedex.infra.model.Consumer

/**
 * Told every change of a brand's authentication state and consumer.
 */
internal interface AuthStateSubscription {
    fun onAuthStateChanged(
        oldState: ConsumerManager.AuthState,
        newState: ConsumerManager.AuthState,
        oldConsumer: Consumer?,
        newConsumer: Consumer?
    )
}
