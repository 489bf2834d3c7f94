/*
 * Validates an address through the account repository's AVS call and, when it is accepted, writes
 * the verified address into the checkout session. Both public entry points build an AvsRequest
 * with buildAvsRequest and hand it to verifyAVSAddress. verifyAVSAddress picks billing, delivery
 * or both updates by AddressType and records the resulting type on the repository.
 * updateBillingAddress and updateDeliveryAddress turn an AvsAddress into session models through
 * CheckoutSessionUtil before storing them. A rejected or missing response changes no session state
 * and returns the unverified address.
 */
package com.landelin.cart.checkout.utils

import com.landelin.cart.R
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.AvsAddress
import com.landelin.repositories.account.models.AvsRequest
import com.landelin.repositories.account.models.AvsResponse
import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.payment.checkout.interfaces.CheckoutSessionUtil
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState

class AddressValidationUtilImpl(
    private val resourceProvider: ResourceProvider,
    private val checkoutSessionRepository: CheckoutSessionRepository,
    private val checkoutSessionUtil: CheckoutSessionUtil,
    private val accountRepository: AccountRepository
) : AddressValidationUtil {

    override suspend fun verifyAddress(
        addressType: AddressType,
        deliveryName: String,
        region: String,
        addressLine2: String,
        addressLine1: String,
        zipCode: String
    ): AddressValidationState {
        return verifyAVSAddress(
            deliveryName,
            addressType,
            buildAvsRequest(
                region,
                addressLine1,
                addressLine2,
                zipCode
            ),
            false
        )
    }

    /**
     * Passes an empty delivery name, so a shipping update made from here stores a delivery address
     * with an empty name.
     */
    override suspend fun verifyAddressWithFlag(
        addressType: AddressType,
        region: String,
        addressLine2: String,
        addressLine1: String,
        zipCode: String,
        isFromAddNewAddressFlow: Boolean
    ): AddressValidationState {
        return verifyAVSAddress(
            "",
            addressType,
            buildAvsRequest(
                region,
                addressLine1,
                addressLine2,
                zipCode
            ),
            isFromAddNewAddressFlow
        )
    }

    /**
     * Guest checkout always stores the selection flag as false, whatever the caller passes in
     * isCheckoutSelected.
     */
    fun updateBillingAddress(address: AvsAddress?, isCheckoutSelected: Boolean) {
        val billingModel = checkoutSessionUtil.createBillingAddress(
            address?.addressLines?.map { it.orEmpty() } ?: listOf(""),
            address?.city,
            address?.state,
            address?.zipCode,
            address?.country,
            if (checkoutSessionUtil.isGuestCheckout()) false else isCheckoutSelected
        )

        checkoutSessionRepository.updateBillingAddress(billingModel)
    }

    /**
     * Lines are mapped with orEmpty, so null entries become empty strings, and a null address
     * gives a single empty line.
     */
    fun updateDeliveryAddress(address: AvsAddress?, deliveryName: String?) {
        val deliveryModel = checkoutSessionUtil.createDeliveryAddress(
            deliveryName,
            address?.city,
            address?.state,
            address?.zipCode,
            address?.country,
            address?.addressLines?.map { it.orEmpty() } ?: listOf("")
        )

        checkoutSessionRepository.updateDeliveryAddress(deliveryModel)
    }

    suspend fun verifyAVSAddress(
        deliveryName: String,
        addressType: AddressType,
        request: AvsRequest,
        isFromAddNewAddressFlow: Boolean
    ): AddressValidationState {
        val response: AvsResponse? = accountRepository.validateAvsAddress(request)

        // Only the exact decision string ACCEPT counts as verified; a null response, result or
        // decision falls to the unverified branch, which then carries a null address.
        return if (response?.avsResult?.decision == "ACCEPT") {
            when (addressType) {
                AddressType.BILLING -> {
                    // From the add-new-address flow, billing validation also clears delivery state
                    // to NoDeliveryInformation before the billing address is stored.
                    if (isFromAddNewAddressFlow) {
                        checkoutSessionRepository.deliveryAddressState.value =
                            DeliveryAddressState.NoDeliveryInformation
                    }
                    updateBillingAddress(response?.verifiedAddress, false)
                    checkoutSessionRepository.addressType = AddressType.BILLING
                }

                AddressType.SHIPPING -> {
                    updateDeliveryAddress(response?.verifiedAddress, deliveryName)
                    // Guest shipping is recorded as GIFTING rather than SHIPPING, though the same
                    // delivery update runs first.
                    if (checkoutSessionUtil.isGuestCheckout()) {
                        checkoutSessionRepository.addressType = AddressType.GIFTING
                    } else {
                        checkoutSessionRepository.addressType = AddressType.SHIPPING
                    }
                }

                AddressType.BILLING_SHIPPING -> {
                    updateBillingAddress(response?.verifiedAddress, true)
                    updateDeliveryAddress(response?.verifiedAddress, deliveryName)
                    checkoutSessionRepository.addressType = AddressType.BILLING_SHIPPING
                }

                else -> {
                    updateBillingAddress(response?.verifiedAddress, true)
                    updateDeliveryAddress(response?.verifiedAddress, deliveryName)
                    checkoutSessionRepository.addressType = AddressType.BILLING_SHIPPING
                }
            }

            AddressValidationState.AvsVerified(response?.verifiedAddress)
        } else {
            AddressValidationState.AvsUnVerified(response?.unverifiedAddress)
        }
    }

    fun buildAvsRequest(
        region: String,
        addressLine1: String,
        addressLine2: String,
        zipCode: String
    ): AvsRequest {
        // The request's country value comes from a brand configuration string resource, not from
        // the caller.
        val country = resourceProvider.getString(R.string.config_brand_apigee_external_id)
        // Lines go in as line1 then line2, and the two positions after them are passed as null.
        val address = AvsAddress(
            arrayListOf(addressLine1, addressLine2),
            null,
            null,
            zipCode,
            region
        )
        return AvsRequest(address, country)
    }
}
