package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.landelin.account.authenticated.landing.address.viewmodel.AddressFormData

/**
 * Passes the captured data and onValueChange to aptSuiteView; $composer and $changed are not
 * forwarded.
 */
internal class AptSuiteViewLambda (
   private val data: AddressFormData,
   private val onValueChange: (AddressFormData) -> Unit,
) : Function2<Composer?, Int?, Unit> {
   @Composable
   override operator fun invoke(
      `$composer`: Composer?,
      `$changed`: Int?,
   ) {
      aptSuiteView(data = data, onValueChange = onValueChange)
   }
}
