package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.landelin.account.authenticated.landing.address.viewmodel.AddressFormData

/**
 * Holds the form data and both callbacks fixed at construction; every invoke renders
 * addressFormContent with those same values.
 */
internal class AddressFormContentLambda (
   private val data: AddressFormData,
   private val onValueChange: (AddressFormData) -> Unit,
   private val onSubmit: () -> Unit,
) : Function2<Composer?, Int?, Unit> {
   @Composable
   override operator fun invoke(
      `$composer`: Composer?,
      `$changed`: Int?,
   ) {
      addressFormContent(data = data, onValueChange = onValueChange, onSubmit = onSubmit)
   }
}
