/*
 * Shows each one-shot list of cart error messages in the error compose view as a CartErrorView.
 * When a message is dismissed, it republishes the view model's error list without that message so
 * observers render the shorter list.
 */
package com.landelin.cart.fragment

import com.landelin.core.event.EventWrapper
import com.landelin.reusuableui.composables.components.CartErrorView

class ObserveCartErrorHandler(private val fragment: CartFragment) : (EventWrapper<List<String>?>) -> Unit {
    override fun invoke(event: EventWrapper<List<String>?>) {
        val errorMessages = event.getContentIfNotHandled() ?: return
        fragment.binding?.errorComposeView?.setContent {

            CartErrorView(
                errorMessages,
                onDismissClicked = { message: String ->
                    fragment.cartViewModel.cartErrorMessages.value = (
                        EventWrapper(
                            (fragment.cartViewModel.cartErrorMessages.value
                                ?.content
                                ?: mutableListOf())
                                .toMutableList()
                                .apply { remove(message) }
                                .toList()
                        )
                    )
                }
            )
        }
    }
}
