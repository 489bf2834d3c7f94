/*
 * Adapts aptSuiteView to a parameterless composable function type, so it can be handed around with
 * its form data and change callback already bound.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import com.landelin.account.authenticated.landing.address.viewmodel.AddressFormData

/**
 * Passes the captured data and onValueChange to aptSuiteView.
 */
internal class AptSuiteViewLambda (
   private val data: AddressFormData,
   private val onValueChange: (AddressFormData) -> Unit,
) : @Composable () -> Unit {
   @Composable
   override operator fun invoke() {
      aptSuiteView(data = data, onValueChange = onValueChange)
   }
}
