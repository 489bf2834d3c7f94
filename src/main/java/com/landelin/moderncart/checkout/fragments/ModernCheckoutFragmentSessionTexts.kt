package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.landelin.cart.R
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtil
import com.landelin.moderncart.checkout.utils.ModernCheckoutSessionUtilImp
import com.landelin.repositories.cart.model.SkuEstimatedDeliveryInfo
import com.zalbetia.digital.mobilesdk.MDExternalError
import com.landelin.repositories.model.orderconfirmation.DeliveryMethodModel
import com.landelin.repositories.payment.checkout.model.billingaddress.BillingAddressModel
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel

/*
 * Texts of the checkout screen's rows, built from the checkout session.
 */

internal fun ModernCheckoutSessionUtilImp.formatBillingAddress(billingAddress: BillingAddressModel): String =
    getBillingAddressText(billingAddress)

internal fun ModernCheckoutSessionUtilImp.formatDeliveryAddress(deliveryAddress: DeliveryAddressModel): String =
    getDeliveryAddressText(deliveryAddress)

internal fun ModernCheckoutSessionUtilImp.formatContactDetails(contactInformation: ContactInformationModel): String =
    getContactSummary(contactInformation)

/** The delivery row's title: the chosen shipping method, else the plain label. */
internal fun ModernCheckoutSessionUtil.getDeliveryTitle(): String = (this as ModernCheckoutSessionUtilImp).let { util ->
    util.checkoutSessionRepository.checkoutResponseLive.value?.shipping?.selected?.groups?.firstOrNull()?.mode?.description
        ?.takeIf { it.isNotBlank() } ?: util.resourceProvider.getString(R.string.shipping_method)
}

/** The alternate-pickup row is shown only when some line is picked up in store (BOPIS). */
internal fun ModernCheckoutSessionUtilImp.getProxyPickupVisibility(): Int =
    if (checkoutSessionRepository.orderSummaries?.any { it.procure?.mode == "BOPIS" } == true) View.VISIBLE else View.GONE

/** The feedback form's custom parameters for this session (the store number in store mode). */
internal suspend fun ModernCheckoutSessionUtilImp.getFeedbackCustomParams(): SupportAndFeedbackManager.SupportAndFeedbackCustomParams =
    getFeedbackParameter()

/** The contact row's text on the place-order screen. */
internal fun ModernCheckoutSessionUtilImp.formatContactInformation(contactInformation: ContactInformationModel): String =
    getContactSummary(contactInformation)

internal fun ModernCheckoutSessionUtilImp.getProxyPickUpVisibility(): Int = getProxyPickupVisibility()

/** The billing row's title when the order is also delivered (billing and delivery shown apart). */
internal fun ModernCheckoutSessionUtilImp.getBillingTitle(): String =
    resourceProvider.getString(R.string.billing_address)

/** The feedback survey's custom parameters of this session. */
internal suspend fun ModernCheckoutSessionUtilImp.getSupportAndFeedbackParams(): SupportAndFeedbackManager.SupportAndFeedbackCustomParams =
    getFeedbackParameter()

/** The products of this checkout grouped by delivery method, each with its estimated delivery dates. */
internal suspend fun ModernCheckoutSessionUtilImp.getProductDeliveryList(skuInfo: List<SkuEstimatedDeliveryInfo>): List<DeliveryMethodModel> =
    groupProductsByDeliveryMethodAndAddEddInfo(skuInfo)

/** Opens the feedback survey [formId] with [customParams]; a failure with an error reaches [onError]. */
internal fun SupportAndFeedbackManager.showFeedbackSurvey(
    formId: String,
    customParams: SupportAndFeedbackManager.SupportAndFeedbackCustomParams,
    onSuccess: () -> Unit,
    onError: (MDExternalError) -> Unit
) = SupportAndFeedbackManager.showFeedbackForm(formId, customParams, onSuccess) { error -> error?.let(onError) }

/**
 * The addresses the order needs already stand on the checkout (full billing information, and full
 * delivery information when it ships), so nothing has to be sent before placing the order.
 */
internal fun ModernCheckoutSessionUtil.isAddressValidated(): Boolean =
    billingAddressModel != null && (!isShippingRequired || deliveryAddressModel != null)

/** The shared (billing) address a COMPLETE address request sends. */
internal fun ModernCheckoutSessionUtil.getAddressDetails(): BillingAddressModel? = billingAddressModel
