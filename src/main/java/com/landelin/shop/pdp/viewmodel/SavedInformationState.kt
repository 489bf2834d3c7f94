/*
 * Either saved contact, billing, shipping and payment data for display, or the title, description
 * and action label of an error.
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.repositories.checkout.model.domain.SavedPaymentState
import com.landelin.reusuableui.model.InformationWidgetData

sealed interface SavedInformationState {
    data class SavedContactAndPaymentData(
        val customerEmailId: String,
        val billingAddress: InformationWidgetData,
        val shippingAddress: InformationWidgetData.ShippingAddressData?,
        val paymentInformation: SavedPaymentState
    ) : SavedInformationState

    data class ShowError(
        val errorTitle: String,
        val errorDescription: String,
        val errorActionLabel: String,
    ) : SavedInformationState
}
