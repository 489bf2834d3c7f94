/*
 * Applies a new cart response. It jumps the motion layout to the cart detail state, sets the
 * checkout button to loading and submits the items to the adapter. It then hides the content, the
 * summary view and the footer.
 */
package com.landelin.moderncart.fragment

import android.view.View
import android.view.View.GONE
import com.landelin.cart.R
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.cart.model.CartResponse

class ObserveCartResponseObserver(private val fragment: ModernCartFragment)
    : (EventWrapper<*>) -> Unit {
    override fun invoke(event: EventWrapper<*>) {
        (event.getContentIfNotHandled() as CartResponse?)?.let { cartResponse ->

            fragment.binding?.motionLayout?.jumpToState(R.id.cartDetail)
            fragment.setCheckoutButtonLoading()
            fragment.cartAdapter?.submitList(cartResponse.cartItemList)

            fragment.setContentVisibility(View.GONE)

            fragment.binding?.summaryComposeView?.apply {
                visibility = GONE
                // Disposing releases the summary's composition while the view is hidden, rather
                // than only hiding it.
                disposeComposition()
            }

            fragment.binding?.footerGroup?.visibility = GONE
        }
    }
}
