/*
 * A sealed hierarchy of address-suggestion effects, so a when over them can be exhaustive without
 * an else branch. Each effect carries one value: a suggestion state, a rendered count, or a
 * selected address.
 */
package com.landelin.reusuableui.viewmodel

import com.landelin.core.tracker.model.SuggestAddress
import com.landelin.core.tracker.model.SuggestAddressesState

sealed class AddressSuggestEffect {
    data class OnAddressSuggested(
        val state: SuggestAddressesState,
    ) : AddressSuggestEffect()

    data class OnAddressRendered(
        val addressCount: Int,
    ) : AddressSuggestEffect()

    data class OnAddressSelected(
        val address: SuggestAddress,
    ) : AddressSuggestEffect()
}
