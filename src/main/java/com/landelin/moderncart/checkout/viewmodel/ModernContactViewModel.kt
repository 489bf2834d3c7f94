/*
 * Holds the contact step's dependencies and a loading flag, which starts as false and is exposed
 * as the same MutableLiveData object.
 */
package com.landelin.moderncart.checkout.viewmodel

import androidx.lifecycle.MutableLiveData

import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtil
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository

import javax.inject.Inject

class ModernContactViewModel @Inject constructor(
    private val checkoutSessionRepository: ModernCheckoutSessionRepository,
    val checkoutSessionUtil: ModernCheckoutSessionUtil,
    val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    /**
     * The initial value false means observers get "not loading" as soon as they subscribe.
     */
    private val mutableLoading = MutableLiveData(false)
    val loading = mutableLoading
}
