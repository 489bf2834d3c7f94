/*
 * Renders the address footer in a Compose preview with the EDIT_OTHER_ADDRESS call-to-action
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

@Preview(showBackground = true, name = "4. Preview FooterAddress: Footer for EDIT_OTHER_ADDRESS")
@Composable
fun PreviewFooterAddressCTAStateEditOtherAddress() {
    Box(modifier = Modifier.Companion.padding(16.dp).fillMaxWidth()) {
        // As in the ADD_OTHER_ADDRESS preview, no address is selected and both callbacks are empty
        // lambdas.
        footer(
            ctaState = AddressCTAState.EDIT_OTHER_ADDRESS,
            isAddressSelected = false,
            onClickCTA = {},
            onHydrateUserAddress = {},
        )
    }
}
