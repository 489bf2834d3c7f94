/*
 * Passes the authentication state captured at construction to the reservations widget when run in
 * a coroutine. Nothing happens if the widget is null.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.repositories.account.repository.AuthenticationState
import kotlinx.coroutines.CoroutineScope

internal class ProductDetailsFragmentReservationsLoginStateForwarder (
    private val fragment: ProductDetailsFragment,
    private val result: AuthenticationState
): suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    fragment.reservationsWidget?.onLoginStateChanged(result)
  }
}
