/*
 * HasContent carries the checkout model, while the network and service failure objects carry no
 * data at all.
 */
package com.landelin.repositories.moderncart.state

import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseModel

sealed interface ModernOrderSummaryState {


    data class HasContent(val checkoutResponse: ModernCheckoutResponseModel) :
        ModernOrderSummaryState

    object NetworkFailure : ModernOrderSummaryState

    object ServiceFailure : ModernOrderSummaryState
}
