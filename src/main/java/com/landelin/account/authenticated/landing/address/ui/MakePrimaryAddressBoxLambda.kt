package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class MakePrimaryAddressBoxLambda (
   private val checked: Boolean,
   private val onCheckedChange: (Boolean) -> Unit,
) : Function2<Composer?, Int?, Unit> {
   @Composable
   override operator fun invoke(
      `$composer`: Composer?,
      `$changed`: Int?,
   ) {
      // Arguments are positional, so checked must stay first and onCheckedChange second.
      makePrimaryAddressBox(checked, onCheckedChange)
   }
}
