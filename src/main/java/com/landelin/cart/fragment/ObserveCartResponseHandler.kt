/*
 * Applies a newly delivered cart response to the screen. It moves the motion layout to emptyCart,
 * submits the response's items, clears the cart loading state, and hides the feedback view and
 * footer.
 */
package com.landelin.cart.fragment

import android.view.View
import com.landelin.cart.R
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.cart.model.CartResponse

class ObserveCartResponseHandler(private val fragment: CartFragment) : (EventWrapper<CartResponse>) -> Unit {
    override fun invoke(event: EventWrapper<CartResponse>) {
        val cartResponse = event.getContentIfNotHandled() ?: return
        fragment.binding?.motionLayout?.transitionToState(R.id.emptyCart)
        fragment.cartAdapter?.submitList(cartResponse.cartItemList)
        fragment.setCartLoadingState(View.GONE)
        fragment.binding?.feedbackCompose?.apply {
            visibility = View.GONE
            // Releases the feedback composition while it is hidden; a later setContent builds it
            // again.
            disposeComposition()
        }
        fragment.binding?.footerGroup?.visibility = View.GONE
    }
}
