/*
 * Plain, non-composable function object that forwards invoke to onConfirm.
 */
package com.landelin.account.authenticated.landing.address.ui

internal class DeleteAddressBoxConfirmLambda (
   private val onConfirm: () -> Unit,
) : Function0<Unit> {
   override operator fun invoke() {
      onConfirm()
   }
}
