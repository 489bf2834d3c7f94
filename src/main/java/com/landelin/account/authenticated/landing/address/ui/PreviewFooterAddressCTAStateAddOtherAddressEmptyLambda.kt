/*
 * Singleton no-op callback that ignores every invocation and returns Unit.
 */
package com.landelin.account.authenticated.landing.address.ui

internal object PreviewFooterAddressCTAStateAddOtherAddressEmptyLambda : Function0<Unit> {
   override operator fun invoke() {
   }
}
