/*
 * Binds form data and its change callback to lastNameView as a parameterless composable function
 * object; the bound data stays fixed after construction.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import com.landelin.account.authenticated.landing.address.viewmodel.AddressFormData

internal class LastNameViewLambda (
   private val data: AddressFormData,
   private val onValueChange: (AddressFormData) -> Unit,
) : @Composable () -> Unit {
   @Composable
   override operator fun invoke() {
      lastNameView(data = data, onValueChange = onValueChange)
   }
}
