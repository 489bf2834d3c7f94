/*
 * Three outcomes of an address suggestion lookup: it failed, found nothing, or returned a list of
 * SuggestAddress.
 */
package com.landelin.core.tracker.model

sealed class SuggestAddressesState {
    object Failed: SuggestAddressesState()
    object NoSuggestion: SuggestAddressesState()
    data class HasSuggestions(val addresses: List<SuggestAddress>): SuggestAddressesState()
}
