/*
 * Renders the address footer in a Compose preview with the EDIT_PRIMARY_ADDRESS call-to-action
 * state, inside a Box with 16dp padding that fills the width.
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

@Preview(showBackground = true, name = "2. Preview FooterAddress: Footer for EDIT_PRIMARY_ADDRESS")
@Composable
fun PreviewFooterAddressCTAStateEditPrimaryAddress() {
    Box(modifier = Modifier.Companion.padding(16.dp).fillMaxWidth()) {
        // This is the only footer preview that passes isAddressSelected as true, so it shows the
        // footer's selected state.
        footer(
            ctaState = AddressCTAState.EDIT_PRIMARY_ADDRESS,
            isAddressSelected = true,
            onClickCTA = {},
            onHydrateUserAddress = {},
        )
    }
}
