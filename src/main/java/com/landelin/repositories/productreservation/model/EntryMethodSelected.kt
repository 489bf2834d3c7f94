/*
 * Models the chosen entry method: none, ship, in-store, or both. Only the in-store variants carry
 * their list of stores.
 */
package com.landelin.repositories.productreservation.model

sealed interface EntryMethodSelected {
    data object None : EntryMethodSelected
    data object Ship : EntryMethodSelected
    data class InStore(val stores: List<Any>) : EntryMethodSelected
    data class ShipAndInStore(val stores: List<Any>) : EntryMethodSelected
}
