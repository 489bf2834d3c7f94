/*
 * Verifies an address through the account repository and, when it is accepted, stores it in the
 * checkout session. Both public methods build the same request from the street lines, zip code and
 * country, then hand it to verifyAVSAddress; they differ only in whether the session's billing
 * state may be reset. An accepted address is saved as billing, delivery or both, according to the
 * address type, and the session's address type is set to match. Any other decision stores nothing
 * and returns the unverified address.
 */
package com.landelin.moderncart.checkout.utils

import com.landelin.cart.R
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.AvsAddress
import com.landelin.repositories.account.models.AvsRequest
import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.checkout.enums.AddressType
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.payment.checkout.viewmodel.BillingAddressState

class ModernAddressValidationUtilImpl (
    private val resourceProvider: ResourceProvider,
    private val checkoutSessionRepository: ModernCheckoutSessionRepository,
    private val checkoutSessionUtil: ModernCheckoutSessionUtil,
    private val accountRepository: AccountRepository
): ModernAddressValidationUtil {

    override suspend fun verifyAddress(
        type: AddressType,
        firstName: String,
        lastName: String,
        country: String,
        address1: String,
        address2: String,
        zipCode: String
    ): ModernAddressValidationState {
        val request = buildAvsRequest(country, address1, address2, zipCode)
        // updateSession is false, so accepting a shipping address leaves the billing state as it
        // is.
        return verifyAVSAddress(firstName= firstName, lastName=lastName, addressType = type, request = request, updateSession = false)
    }

    override suspend fun verifyAddressWithFlag(
        type: AddressType,
        firstName: String,
        lastName: String,
        country: String,
        address1: String,
        address2: String,
        zipCode: String,
        flag: Boolean
    ): ModernAddressValidationState {
        val request = buildAvsRequest(country, address1, address2, zipCode)
        return verifyAVSAddress(firstName= firstName, lastName=lastName, addressType = type, request = request, updateSession = flag)
    }

    private fun saveBillingAddress(
        address: AvsAddress?,
        firstName: String,
        lastName: String,
        flag: Boolean
    ){
        // Every verified line is kept, street first. When there are none, an empty string is used,
        // so the list always has one entry.
        val lines = address?.addressLines?.takeIf { it.isNotEmpty() } ?: listOf("")
        // A gift checkout never marks billing as same as shipping, even when the combined branch
        // below passes true.
        val validFlag = if (checkoutSessionUtil.isGifting) false else flag
        val billingAddressModel = checkoutSessionUtil.buildBillingAddressModel(
            firstName, lastName, lines, address?.city, address?.state,
            address?.zipCode, address?.country, validFlag
        )
        checkoutSessionRepository.updateBillingAddress(billingAddressModel)
    }

    private fun saveDeliveryAddress(
        address: AvsAddress?,
        firstName: String,
        lastName: String,
        flag: Boolean
    ){
        // Same line handling as billing: an empty or missing list becomes one empty line.
        val lines = address?.addressLines?.takeIf { it.isNotEmpty() } ?: listOf("")
        val deliveryAddressModel = checkoutSessionUtil.buildDeliveryAddressModel(
            firstName, lastName, lines, address?.city, address?.state,
            address?.zipCode, address?.country
        )
        // flag is true only when the combined branch saves billing and delivery together.
        checkoutSessionRepository.updateDeliveryAddress(deliveryAddressModel, flag)
    }

    private suspend fun verifyAVSAddress(
        firstName: String,
        lastName: String,
        addressType: AddressType,
        request: AvsRequest,
        updateSession: Boolean,
    ): ModernAddressValidationState{
        val response = accountRepository.validateAddress(request)
        // Exact, case-sensitive match; a null response or decision fails it, so the result is
        // AvsUnVerified with a null address.
        val result = if (response?.avsResult?.decision.equals("ACCEPT")){
            when(addressType){
                AddressType.BILLING -> {
                    saveBillingAddress(response?.verifiedAddress, firstName, lastName, false)
                    this.checkoutSessionRepository.setAddressType(AddressType.BILLING)
                }
                AddressType.SHIPPING -> {
                    saveDeliveryAddress(response?.verifiedAddress, firstName, lastName, false)
                    // Gift checkouts record GIFTING instead of SHIPPING and never reset the
                    // billing state.
                    if (checkoutSessionUtil.isGifting) {
                        checkoutSessionRepository.setAddressType(AddressType.GIFTING)
                    } else {
                        if (updateSession) {
                            // Runs only when updateSession is true, which happens only through
                            // verifyAddressWithFlag with flag true.
                            checkoutSessionRepository.billingAddressState.value = BillingAddressState.NoBillingInformation
                        }
                        checkoutSessionRepository.setAddressType(AddressType.SHIPPING)
                    }
                }
                else -> {
                    // Any type other than BILLING or SHIPPING saves the address as both billing
                    // and delivery, marked same as shipping unless the checkout is a gift.
                    saveBillingAddress(response?.verifiedAddress, firstName, lastName, true)
                    saveDeliveryAddress(response?.verifiedAddress, firstName, lastName, true)
                    this.checkoutSessionRepository.setAddressType(AddressType.SHIPPING_BILLING)
                }
            }
            // Built only after the session writes above have run.
            ModernAddressValidationState.AvsVerified(response?.verifiedAddress)
        }else{
            ModernAddressValidationState.AvsUnVerified(response?.unverifiedAddress)
        }
        return result
    }

    private fun buildAvsRequest(
        country: String,
        address1: String,
        address2: String,
        zipCode: String,
    ): AvsRequest{
        val requestType = resourceProvider.getString(R.string.avs_request_type)
        // Both street lines are always sent, so the list has two entries even when address2 is
        // empty.
        val address = AvsAddress(address1 = arrayListOf(address1,address2),
            zipCode = zipCode, country= country
        )
        // external_id comes from a string resource, not from the caller.
        return AvsRequest(address = address, external_id = requestType)
    }


}
