/*
 * Navigates from the product detail page to the draw entry destination through an action that
 * carries no arguments.
 */
package com.landelin.shop.pdp.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.landelin.shop.R

internal fun ProductDetailsFragment.openReservationPdp() {
    findNavController().navigate(
        ActionOnlyNavDirections(
            R.id.action_fragment_product_detail_to_draw_entry
        )
    )
}
