/*
 * Immutable state for the draw-entry bottom sheet; every property has a default, so a no-argument
 * instance is an empty state that is not loading and shows no error.
 */
package com.landelin.reusuableui.widget

import com.landelin.reusuableui.model.InformationWidgetData

/**
 * Shipping accepts any InformationWidgetData, while billing and payment are held to their specific
 * subtypes; updates go through copy().
 */
data class DrawEntryBottomSheetUIState(
    val isLoading: Boolean = false,
    val titleData: DrawEntryData? = null,
    val billingAddressInformation: InformationWidgetData.BillingAddressData? = null,
    val shippingAddressInformation: InformationWidgetData? = null,
    val paymentInformation: InformationWidgetData.PaymentMethodData? = null,
    val pickUpInformation: PickUpInStoreUiData? = null,
    val orderInformation: OrderInformationData? = null,
    val paymentInformationText: String? = null,
    val storesInformationText: String? = null,
    val noSavedInfoError: Boolean = false,
    val isMultiEntryDraw: Boolean = false
)
