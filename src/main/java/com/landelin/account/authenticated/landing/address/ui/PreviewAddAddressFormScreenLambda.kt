package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.landelin.account.authenticated.landing.address.viewmodel.AddressFormData

internal class PreviewAddAddressFormScreenLambda : Function2<Composer?, Int?, Unit> {
   @Composable
   override operator fun invoke(
      `$composer`: Composer?,
      `$changed`: Int?,
   ) {
      // Starts from a default AddressFormData; the submit handler is a no-op object, so submitting
      // does nothing.
      addressFormScreen(AddressFormData(), PreviewAddAddressFormScreen1, PreviewAddAddressFormScreenEmptyLambda)
   }
}
