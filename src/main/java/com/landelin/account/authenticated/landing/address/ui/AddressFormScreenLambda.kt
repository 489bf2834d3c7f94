/*
 * Binds addressFormScreen to its form data and two callbacks, exposing the call as a parameterless
 * composable function object.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import com.landelin.account.authenticated.landing.address.viewmodel.AddressFormData

internal class AddressFormScreenLambda (
   private val data: AddressFormData,
   private val onValueChange: (AddressFormData) -> Unit,
   private val onSubmit: () -> Unit,
) : @Composable () -> Unit {
   @Composable
   override operator fun invoke() {
      // Since data is a val, showing edited data needs a new instance.
      addressFormScreen(data = data, onValueChange = onValueChange, onSubmit = onSubmit)
   }
}
