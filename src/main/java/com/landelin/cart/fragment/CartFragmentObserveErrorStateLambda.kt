/*
 * Switches the cart screen to its error view when an error event arrives. It hides the cart
 * content, checkout and empty-cart views and the toolbar's back control, then shows the error
 * widget and fills it according to the kind of error.
 */
package com.landelin.cart.fragment

import androidx.core.view.isVisible
import com.landelin.cart.R
import com.landelin.core.event.EventWrapper
import com.landelin.reusuableui.error.ErrorState

/**
 * Lambda class for displaying different error state on the ui based on what api has returned
 */
internal class CartFragmentObserveErrorStateLambda(private val fragment: CartFragment) :
    (Any?) -> Unit {

    override fun invoke(event: Any?) {
        fragment.apply {
            // The observed source must emit an EventWrapper; the cast checks only that wrapper
            // type, since the ErrorState type argument is erased at runtime.
            val errorEvent = event as EventWrapper<ErrorState>
            // Everything below runs only when getContent() yields a non-null state; a null result
            // leaves the screen exactly as it was.
            errorEvent.getContent()?.let {
                binding?.apply {
                    // These groups are hidden first so that the error widget is the only content
                    // left on screen.
                    cartContentGroup.isVisible = false
                    checkoutGroup.isVisible = false
                    emptyCartWidget.isVisible = false
                }
                toolbarWidget?.apply {
                    setBackVisible(false)
                }

                binding?.errorWidget?.apply {
                    isVisible = true
                }

                // SERVICE_FAILURE gets the service icon and message; every other state is passed
                // through as-is with the cart icon and network message, and both use the same
                // button text.
                when (it) {
                    ErrorState.SERVICE_FAILURE -> {
                        binding?.errorWidget?.apply {
                            applyState(
                                errorState = ErrorState.SERVICE_FAILURE,
                                iconId = R.drawable.service_error,
                                errorMsg = resources.getString(R.string.service_unknown_error_message),
                                buttonText = resources.getString(R.string.network_error_title)
                            )
                        }
                    }

                    else -> {
                        binding?.errorWidget?.apply {
                            applyState(
                                errorState = it,
                                iconId = R.drawable.cart_error,
                                errorMsg = resources.getString(R.string.network_error_message),
                                buttonText = resources.getString(R.string.network_error_title)
                            )
                        }
                    }
                }
            }
        }
    }
}
