/*
 * Applies a ready order summary to the cart screen. It fills the summary list, stops the toolbar
 * spinner, turns the pay button into an enabled, non-loading button, shows or hides the estimated
 * points widget, shows delivery loading and starts the feedback survey setup. Other summary
 * states, and events already handled, change nothing.
 */
package com.landelin.moderncart.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.landelin.cart.R
import com.landelin.core.event.EventWrapper
import com.landelin.moderncart.viewmodel.ModernCartOrderSummaryState
import com.landelin.reusuableui.model.EstimatedPointsDisplayState
import com.landelin.reusuableui.widget.EstimatedPointsWidget
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ModernCartFragmentOrderSummaryObserver(private val fragment: ModernCartFragment) :
    Function1<Any?, Unit> {
    override fun invoke(wrappedOrderSummary: Any?) {
        ((wrappedOrderSummary as EventWrapper<*>).getContentIfNotHandled() as ModernCartOrderSummaryState?)?.let { state ->
            if (state is ModernCartOrderSummaryState.OrderSummaryInfoReady) {
                fragment.orderSummaryAdapter?.submitList(state.orderSummaryItems)
                fragment.toolbarWidget?.showProgressBar(false)
                // update applies the change to the latest button state in one step, and copy keeps
                // its other fields as they were.
                fragment.loadingButtonState.update {
                    it.copy(
                        isLoading = false,
                        isButtonEnabled = true,
                        text = fragment.getString(R.string.go_to_pay)
                    )
                }
                fragment.binding?.let { binding ->
                    val composeView = binding.estimatedPointsView
                    // Loading and NoPoints hide the compose view; the two with-points states show
                    // it, render the widget with that state and make it clickable.
                    when (state.estimatedPoints) {
                        is EstimatedPointsDisplayState.Loading,
                        is EstimatedPointsDisplayState.NoPoints -> {
                            composeView.visibility = View.GONE
                        }

                        is EstimatedPointsDisplayState.GoldUserWithPoints,
                        is EstimatedPointsDisplayState.StandardUserWithPoints -> {
                            composeView.apply {
                                visibility = View.VISIBLE
                                setContent {
                                    val pointsState = state.estimatedPoints
                                    EstimatedPointsWidget(state = pointsState)
                                }
                                setOnClickListener(EstimatedPointsClickListener(fragment, 2))
                            }
                        }
                    }
                }
                fragment.setDeliveryLoadingVisibility(View.VISIBLE)
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // Runs in the view lifecycle scope, so it is cancelled when the view is
                    // destroyed; the flag is true only when the cart and its item list are present
                    // and the list is empty, and false when either is null.
                    fragment.setupFeedbackSurvey(state.orderSummary.cart?.items?.isEmpty() == true)
                }
            }
        }
    }
}
