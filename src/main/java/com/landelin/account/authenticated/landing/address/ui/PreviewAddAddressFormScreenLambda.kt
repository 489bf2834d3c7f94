/*
 * Composable preview content that renders addressFormScreen with a default-constructed
 * AddressFormData, passing the no-op singleton as its last argument.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import com.landelin.account.authenticated.landing.address.viewmodel.AddressFormData

internal class PreviewAddAddressFormScreenLambda : @Composable () -> Unit {
   @Composable
   override operator fun invoke() {
      addressFormScreen(AddressFormData(), PreviewAddAddressFormScreen1, PreviewAddAddressFormScreenEmptyLambda)
   }
}
