/*
 * Passes each store-list effect straight to the fragment's handleStoreListEffect, adapting it to a
 * plain function type.
 */
package com.landelin.scheduler.fragment

import com.landelin.reusuableui.storelocator.ui.StoreListEffect

/**
 * Forwards store-list effects to the fragment.
 */
private class StoreListEffectHandler(
    private val fragment: ServiceSchedulerFragment
) : (StoreListEffect) -> Unit {
    override fun invoke(effect: StoreListEffect) {
        fragment.handleStoreListEffect(effect)
    }
}
