package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Renders deleteAddressBox with onDelete; the composer arguments of invoke are not used.
 */
internal class DeleteAddressBoxLambda (
   private val onDelete: () -> Unit,
) : Function2<Composer?, Int?, Unit> {
   @Composable
   override operator fun invoke(
      `$composer`: Composer?,
      `$changed`: Int?,
   ) {
      deleteAddressBox(onDelete = onDelete)
   }
}
