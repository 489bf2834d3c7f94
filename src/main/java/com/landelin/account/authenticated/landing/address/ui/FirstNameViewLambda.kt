package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.landelin.account.authenticated.landing.address.viewmodel.AddressFormData

/**
 * Renders firstNameView for the captured data; every invoke reuses the same data and onValueChange
 * instances.
 */
internal class FirstNameViewLambda (
   private val data: AddressFormData,
   private val onValueChange: (AddressFormData) -> Unit,
) : Function2<Composer?, Int?, Unit> {
   @Composable
   override operator fun invoke(
      `$composer`: Composer?,
      `$changed`: Int?,
   ) {
      firstNameView(data = data, onValueChange = onValueChange)
   }
}
