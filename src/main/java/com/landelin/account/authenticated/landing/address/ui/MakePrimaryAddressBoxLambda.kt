/*
 * Exposes makePrimaryAddressBox as a parameterless composable function object, with the checked
 * flag and its change callback fixed at construction.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable

internal class MakePrimaryAddressBoxLambda (
   private val checked: Boolean,
   private val onCheckedChange: (Boolean) -> Unit,
) : @Composable () -> Unit {
   @Composable
   override operator fun invoke() {
      makePrimaryAddressBox(checked, onCheckedChange)
   }
}
