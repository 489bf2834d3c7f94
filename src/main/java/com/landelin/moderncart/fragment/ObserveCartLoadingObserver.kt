/*
 * Switches the cart screen to its empty layout when an empty-state event arrives with true. The
 * list, motion layout and checkout button are hidden, and the empty and error groups are shown.
 * The empty cart content appears only for users who are not authenticated, and recommendation
 * placeholders appear when the feature is on. A false event only turns the base activity loading
 * on. The instance remembers which view lifecycle owner it subscribed with, so the recommendations
 * observer is added to each new view.
 */
package com.landelin.moderncart.fragment

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.landelin.cart.R
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.observeNonNull
import com.landelin.repositories.recommendations.repository.ProductRecommendationPage

class ObserveCartLoadingObserver(private val fragment: ModernCartFragment)
    : (EventWrapper<*>) -> Unit {
    /**
     * This is the owner the recommendations observer was last registered with, and it stays null
     * until the first empty event.
     */
    private var observedViewOwner: Any? = null

    override fun invoke(event: EventWrapper<*>) {
        (event.getContentIfNotHandled() as Boolean?)?.let { isEmpty ->

            fragment.setBaseActivityLoading(!isEmpty)

            if (isEmpty) {
                // An empty list is submitted so that earlier cart rows do not stay in the adapter.
                fragment.cartAdapter?.submitList(ArrayList())
                fragment.binding?.cartListView?.visibility = GONE
                fragment.binding?.emptyCartGroup?.visibility = VISIBLE
                fragment.binding?.errorComposeView?.visibility = VISIBLE
                fragment.binding?.motionLayout?.visibility = GONE
                fragment.binding?.checkoutButton?.visibility = GONE
                // An empty cart has no cart emission to end the loading state, so it ends here.
                fragment.setContentVisibility(GONE)
                fragment.toolbarWidget?.setBackVisible(false)

                fragment.binding?.noResultWidget?.showEmptyState(
                    R.drawable.ic_no_items,
                    fragment.resources.getString(R.string.no_items_in_cart))

                fragment.binding?.emptyCartComposeView?.apply {
                    // Signed-in users get GONE and everyone else gets VISIBLE.
                    this.visibility = if (fragment.cartViewModel.authenticationRepository.isAuthenticated()) GONE else VISIBLE
                    // The composition is released when the view tree's lifecycle is destroyed, not
                    // when the view detaches.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        ShowEmptyCartViewContent(this, fragment)
                    }
                }

                // With recommendations on, this request runs before the shimmers are shown. Its
                // results reach the view through the viewStateAlias observer registered below,
                // which takes the shimmers away. With them off, no shimmers are shown.
                val recommendationsOn = fragment.cartViewModel.featureFlagRepository.isRecommendationsEnabled()
                if (recommendationsOn) fragment.cartViewModel.getRecommendedProductsList(ProductRecommendationPage.EmptyCart)

                fragment.binding?.recommendationsComposeView?.apply {
                    visibility = if (recommendationsOn) VISIBLE else GONE
                    setContent {
                        recommendationsShimmerFalseAltLambda()
                    }
                }

                fragment.binding?.shimmerComposeView?.apply {
                    visibility = if (recommendationsOn) VISIBLE else GONE
                    setContent {
                        recommendationsShimmerFalseLambda()
                    }
                }

                // The observer is registered once per view lifecycle.
                val viewOwner = fragment.viewLifecycleOwner
                // This compares by identity. Two empty events on the same view register once, but
                // after the view is recreated, a new owner means the next event registers again.
                if (observedViewOwner !== viewOwner) {
                    observedViewOwner = viewOwner
                    fragment.cartViewModel.viewStateAlias
                        .observeNonNull(viewOwner) { event ->
                            event.getContentIfNotHandled()?.let(ModernCartFragmentRecommendedProductsObserver(fragment))
                        }
                }
            }
        }
    }
}
