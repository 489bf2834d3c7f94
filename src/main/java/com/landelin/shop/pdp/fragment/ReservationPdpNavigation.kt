package com.landelin.shop.pdp.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

internal fun ProductDetailsFragment.openReservationPdp() {
    // The directions carry only the action id and no arguments.
    findNavController().navigate(
        ActionOnlyNavDirections(
            2131361954
        )
    )
}
