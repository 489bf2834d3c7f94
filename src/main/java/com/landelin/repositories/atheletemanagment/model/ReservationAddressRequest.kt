package com.landelin.repositories.atheletemanagment.model

/**
 * An address entered during a product reservation, tagged with the role it is saved for.
 */
sealed interface ReservationAddressRequest {
    val data: AddressRequestDTO

    data class BillingAddressRequest(override val data: AddressRequestDTO) : ReservationAddressRequest
    data class ShippingAddress(override val data: AddressRequestDTO) : ReservationAddressRequest
    data class BillingAndShippingSameAddressRequest(override val data: AddressRequestDTO) : ReservationAddressRequest
}
