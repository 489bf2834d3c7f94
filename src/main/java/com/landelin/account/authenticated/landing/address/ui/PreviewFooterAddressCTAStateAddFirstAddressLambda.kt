/*
 * Composable preview content that renders the footer in its ADD_FIRST_ADDRESS state, enabled,
 * inside a Box padded by 16 dp.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.g
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.landelin.account.authenticated.landing.address.viewmodel.AddressCTAState

internal class PreviewFooterAddressCTAStateAddFirstAddressLambda : @Composable () -> Unit {
   @Composable
   override operator fun invoke() {
      Box(modifier = Modifier.padding(16.dp).g()) {
         // State and enabled flag are fixed, and the last argument is the no-op singleton, so the
         // preview reacts to nothing through it.
         footer(
            AddressCTAState.ADD_FIRST_ADDRESS,
            true,
            PreviewFooterAddressCTAStateAddFirstAddress1,
            PreviewFooterAddressCTAStateAddFirstAddressEmptyLambda
         )
      }
   }
}
