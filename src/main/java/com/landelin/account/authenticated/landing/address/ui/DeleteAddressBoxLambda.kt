/*
 * Holds only a delete callback and exposes deleteAddressBox as a parameterless composable function
 * that passes that callback on each invocation.
 */
package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable

/**
 * Renders deleteAddressBox with onDelete.
 */
internal class DeleteAddressBoxLambda (
   private val onDelete: () -> Unit,
) : @Composable () -> Unit {
   @Composable
   override operator fun invoke() {
      deleteAddressBox(onDelete = onDelete)
   }
}
