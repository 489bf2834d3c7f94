package com.landelin.core.ads

import androidx.lifecycle.LifecycleOwner

/**
 * Loads the native ads shown on the account, landing and order confirmation screens.
 */
interface AdManager {

    /**
     * Starts the ad network; true when ads can be requested.
     */
    suspend fun initialize(): Boolean

    suspend fun requestAd(adUnitId: String): AdResult

    /**
     * The ad already loaded for [adUnitId], or a new request for it.
     */
    suspend fun getAd(adUnitId: String): AdResult

    /**
     * Drops the loaded ads when [owner] is destroyed.
     */
    fun bindLifecycle(owner: LifecycleOwner)
}
