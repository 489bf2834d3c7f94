/*
 * Singleton no-op callback: invoking it does nothing and returns Unit.
 */
package com.landelin.account.authenticated.landing.address.ui

internal object PreviewAddAddressFormScreenEmptyLambda : Function0<Unit> {
   override operator fun invoke() {
   }
}
