package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Every invoke shows the same captured text; the composer arguments are not used.
 */
internal class AddressInfoTextLambda (
   private val text: String,
) : Function2<Composer?, Int?, Unit> {
   @Composable
   override operator fun invoke(
      `$composer`: Composer?,
      `$changed`: Int?,
   ) {
      addressInfoText(text = text)
   }
}
