package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.landelin.account.authenticated.landing.address.viewmodel.AddressFormData

/**
 * Renders phoneNumberView for the captured data; $composer and $changed from invoke are not passed
 * on.
 */
internal class PhoneNumberViewLambda (
   private val data: AddressFormData,
   private val onValueChange: (AddressFormData) -> Unit,
) : Function2<Composer?, Int?, Unit> {
   @Composable
   override operator fun invoke(
      `$composer`: Composer?,
      `$changed`: Int?,
   ) {
      phoneNumberView(data = data, onValueChange = onValueChange)
   }
}
