/*
 * Packages addressFormContent with fixed form data and callbacks into a no-argument function
 * object usable wherever a @Composable () -> Unit is expected.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import com.landelin.account.authenticated.landing.address.viewmodel.AddressFormData

internal class AddressFormContentLambda (
   private val data: AddressFormData,
   private val onValueChange: (AddressFormData) -> Unit,
   private val onSubmit: () -> Unit,
) : @Composable () -> Unit {
   @Composable
   override operator fun invoke() {
      // Arguments are forwarded by name, unchanged.
      addressFormContent(data = data, onValueChange = onValueChange, onSubmit = onSubmit)
   }
}
