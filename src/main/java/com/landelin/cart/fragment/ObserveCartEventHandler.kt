/*
 * Reacts to a one-shot cart-emptiness flag: it always sets the activity loading state to the
 * flag's inverse, and only a true flag switches the screen to its empty-cart layout. That layout
 * shows the empty state, shows the login prompt to logged-out users and, when the feature flag
 * allows, shows recommendation placeholders while recommendations load. The observedViewOwner
 * field keeps the favorites observer from being attached more than once to the same view
 * lifecycle.
 */
package com.landelin.cart.fragment

import android.view.View
import com.landelin.cart.R
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.observeLiveData
import com.landelin.repositories.recommendations.repository.ProductRecommendationPage

class ObserveCartEventHandler(private val fragment: CartFragment) : (EventWrapper<Boolean>) -> Unit {
    /**
     * Holds the last view lifecycle owner the favorites observer was attached to. It is compared
     * by identity, so a recreated view gets a fresh observer.
     */
    private var observedViewOwner: Any? = null

    override fun invoke(event: EventWrapper<Boolean>) {
        val isEmpty = event.getContentIfNotHandled() ?: return
        // A false flag stops here after turning loading on, and none of the empty-cart views are
        // reset.
        fragment.setActivityLoadingState(!isEmpty)
        if (isEmpty) {
            fragment.cartAdapter?.submitList(emptyList())
            fragment.binding?.loadingView?.visibility = View.GONE
            fragment.binding?.contentGroup?.visibility = View.GONE
            fragment.binding?.errorComposeView?.visibility = View.VISIBLE
            fragment.binding?.motionLayout?.visibility = View.GONE
            fragment.binding?.emptyCartContainer?.visibility = View.VISIBLE
            fragment.binding?.checkoutButton?.visibility = View.GONE
            fragment.toolbarWidget?.setActionButtonVisible(false)
            // Empty-cart drawable and the "no data" description string
            fragment.binding?.noResultWidget?.showEmptyState(
                R.drawable.cart_empty_icon,
                fragment.resources.getString(R.string.cart_empty_description)
            )
            val isLoggedIn = fragment.authenticationRepository.isUserLoggedIn()
            val visibilityMode = if (isLoggedIn) View.GONE else View.VISIBLE
            fragment.binding?.authenticationWidget?.visibility = visibilityMode
            fragment.binding?.authenticationWidget?.setClickListener(CartFragmentActionClickListener(fragment, 3))
            // With recommendations on, they are requested with the empty-cart page before their
            // shimmers are made visible, and their result takes the shimmers away. With them off,
            // no shimmers are shown.
            val recommendationsOn = fragment.featureFlagRepository.isProductRecommendationsEnabled()
            if (recommendationsOn) fragment.cartViewModel.getRecommendedProductsList(ProductRecommendationPage.EmptyCart)
            fragment.binding?.recommendedProductsCompose?.apply {
                visibility = if (recommendationsOn) View.VISIBLE else View.GONE
                // Content is set on both compose views whatever the flag says; only their
                // visibility follows it.
                setContent(ComposableSingletonsCartFragmentKt.lambda4)
            }
            fragment.binding?.recommendedListCompose?.apply {
                visibility = if (recommendationsOn) View.VISIBLE else View.GONE
                setContent(ComposableSingletonsCartFragmentKt.lambda3)
            }
            val favoriteData = fragment.cartViewModel.favoritesStateData
            // The observer is registered once per view lifecycle and is removed when the view is
            // destroyed.
            val viewOwner = fragment.viewLifecycleOwner
            // Repeated empty events on one view find the same owner and skip this block, so
            // observers are not stacked.
            if (observedViewOwner !== viewOwner) {
                observedViewOwner = viewOwner
                favoriteData.observeLiveData(viewOwner, RecommendedProductsObserver(fragment))
            }
        }
    }
}
