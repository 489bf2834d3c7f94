/*
 * Adapts phoneNumberView to a parameterless composable function type; since data is a val, showing
 * edited form data means building a new instance.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import com.landelin.account.authenticated.landing.address.viewmodel.AddressFormData

/**
 * Renders phoneNumberView for the captured data.
 */
internal class PhoneNumberViewLambda (
   private val data: AddressFormData,
   private val onValueChange: (AddressFormData) -> Unit,
) : @Composable () -> Unit {
   @Composable
   override operator fun invoke() {
      phoneNumberView(data = data, onValueChange = onValueChange)
   }
}
