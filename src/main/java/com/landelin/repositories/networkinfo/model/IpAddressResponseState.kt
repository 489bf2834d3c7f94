/*
 * Result of an IP lookup: either an address string or a single failure value with no detail.
 */
package com.landelin.repositories.networkinfo.model

sealed interface IpAddressResponseState {
    data class Success(
        val ipAddress: String,
    ) : IpAddressResponseState

    data object Failure : IpAddressResponseState
}
