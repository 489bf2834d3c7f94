/*
 * Renders the address footer in a Compose preview with the ADD_OTHER_ADDRESS call-to-action state,
 * inside a Box with 16dp padding that fills the width.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.account.authenticated.landing.address.viewmodel.AddressCTAState

@Composable
@Preview(showBackground = true, name = "1. Preview FooterAddress: Add AddressCTA")
fun PreviewFooterAddressCTAStateAddOtherAddress() {
    Box(modifier = Modifier.Companion.padding(16.dp).fillMaxWidth()) {
        // No address is selected and both callbacks are empty, so tapping the preview does
        // nothing.
        footer(
            ctaState = AddressCTAState.ADD_OTHER_ADDRESS,
            isAddressSelected = false,
            onClickCTA = {},
            onHydrateUserAddress = {},
        )
    }
}
