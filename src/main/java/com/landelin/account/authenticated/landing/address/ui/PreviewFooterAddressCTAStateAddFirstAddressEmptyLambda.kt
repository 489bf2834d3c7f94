/*
 * Singleton no-op callback; invoking it has no effect.
 */
package com.landelin.account.authenticated.landing.address.ui

internal object PreviewFooterAddressCTAStateAddFirstAddressEmptyLambda : Function0<Unit> {
   override operator fun invoke() {
   }
}
