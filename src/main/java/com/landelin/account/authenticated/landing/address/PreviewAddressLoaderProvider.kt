/*
 * Supplies AccountAddressState values for Compose previews.
 */
package com.landelin.account.authenticated.landing.address

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.landelin.account.authenticated.landing.settings.viewModel.AccountAddressState

class PreviewAddressLoaderProvider : PreviewParameterProvider<AccountAddressState> {
    /**
     * The sequence is empty, so previews get no states.
     */
    override val values: Sequence<AccountAddressState> = emptySequence()
}
