/*
 * Switches the cart screen into its error layout when an unhandled error state event arrives.
 * Items, order summary, checkout and header are hidden, the toolbar spinner stops and the error
 * widget is shown. The widget's icon and message depend on the state, while the button text is the
 * same for every state.
 */
package com.landelin.moderncart.fragment

import android.view.View
import com.landelin.cart.R
import com.landelin.core.event.EventWrapper
import com.landelin.reusuableui.error.ErrorState

class ModernCartFragmentErrorStateObserver(private val fragment: ModernCartFragment) :
    Function1<Any?, Unit> {
    /**
     * The wrapped content is read once; an event already handled yields null and the layout is
     * left unchanged.
     */
    override fun invoke(wrappedErrorState: Any?) {
        ((wrappedErrorState as EventWrapper<*>).getContentIfNotHandled() as ErrorState?)
            ?.let { state ->
                fragment.binding?.cartItemsLayout?.itemsContainer?.visibility = View.GONE
                fragment.binding?.orderSummaryContainer?.visibility = View.GONE
                fragment.binding?.checkoutContainer?.visibility = View.GONE
                fragment.binding?.cartHeader?.visibility = View.GONE
                fragment.toolbarWidget?.showProgressBar(false)
                fragment.binding?.errorWidget?.visibility = View.VISIBLE
                // Only SERVICE_FAILURE gets the service icon and network message; every other
                // ErrorState falls to the general icon and message.
                when (state) {
                    ErrorState.SERVICE_FAILURE ->
                        fragment.binding?.errorWidget?.applyState(
                            errorState = state,
                            iconId = R.drawable.service_error_icon,
                            errorMsg = fragment.resources.getString(R.string.failure_error_network_message),
                            buttonText = fragment.resources.getString(R.string.try_again)
                        )

                    else -> fragment.binding?.errorWidget?.applyState(
                        errorState = state,
                        iconId = R.drawable.general_error_icon,
                        errorMsg = fragment.resources.getString(R.string.failure_error_general_message),
                        buttonText = fragment.resources.getString(R.string.try_again)
                    )
                }
            }
    }
}
