package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.landelin.account.authenticated.landing.address.viewmodel.AddressFormData

/**
 * Renders lastNameView with the captured data; an instance always shows the data it was built
 * with.
 */
internal class LastNameViewLambda (
   private val data: AddressFormData,
   private val onValueChange: (AddressFormData) -> Unit,
) : Function2<Composer?, Int?, Unit> {
   @Composable
   override operator fun invoke(
      `$composer`: Composer?,
      `$changed`: Int?,
   ) {
      lastNameView(data = data, onValueChange = onValueChange)
   }
}
