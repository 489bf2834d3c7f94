package com.landelin.account.authenticated.landing.address.ui

import androidx.compose.runtime.Composable

/**
 * Every invoke shows the same captured text.
 */
internal class AddressInfoTextLambda (
   private val text: String,
) : @Composable () -> Unit {
   @Composable
   override operator fun invoke() {
      addressInfoText(text = text)
   }
}
