package com.landelin.repositories.atheletemanagment.model

/**
 * The cached address book: Ready while fresh, Expired once older than the cache lifetime (the
 * addresses are still given so they can be shown while a refresh runs).
 */
sealed interface AddressInfoIdentityResult {
    data class Ready(val addresses: List<AddressInfo>?) : AddressInfoIdentityResult
    data class Expired(val addresses: List<AddressInfo>?) : AddressInfoIdentityResult
}
