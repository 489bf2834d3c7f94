/*
 * Switches the product list screen between its list, loading and empty states each time a product
 * count arrives. Any non-negative count hides the loading views and shows the list and filter bar.
 * Zero then replaces them with the no-products layout and, when recommendations are enabled, asks
 * the view model for recommendations and renders them when they arrive. A negative count only
 * updates the filter widget count.
 */
package com.landelin.shop.plp.fragment

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.landelin.repositories.recommendations.models.RecommendedProductState
import com.landelin.repositories.recommendations.repository.ProductRecommendationPage
import com.landelin.reusuableui.composables.components.RecommendedProductList
import kotlinx.coroutines.launch

/**
 * Implements (Int) -> Unit, so it can be passed wherever a count callback is expected; its only
 * state is the fragment reference and the owner field below.
 */
internal class ProductCountObserver(
    private val fragment: ProductsListFragment
) : (Int) -> Unit {

    /**
     * Holds the view lifecycle owner that the recommendations observer was registered with, so a
     * new observer is added only after the fragment's view is recreated.
     */
    private var recommendedObserverOwner: LifecycleOwner? = null

    override fun invoke(productCount: Int) {
        // Runs for every count, negative ones included, and is deferred until the view lifecycle
        // is at least started.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            fragment.updateFilterWidgetCount(productCount)
        }
        // A negative count, for example -1, leaves every view as it is.
        if (productCount >= 0) {
            // Hiding Progress bar, showing products list and filter
            fragment.updateViewVisibility(View.GONE)
            // binding is non-null-asserted throughout, so a call after the view is destroyed
            // throws.
            fragment.binding!!.filterBar.setFilterBarButtonsEnabled(true)
            fragment.binding!!.noProductsLayout.isVisible = false
            fragment.binding!!.filterBar.isVisible = true
            fragment.binding!!.productsList.isVisible = true
            fragment.binding!!.progressView.isVisible = false
            fragment.binding!!.loadingView.isVisible = false

            // Zero overrides the visibility set just above: the filter bar and list are hidden
            // again and the empty layout is shown.
            if (productCount == 0) { // if the list is empty show the 'No Product Found' view
                fragment.binding!!.filterBar.isVisible = false
                fragment.binding!!.productsList.isVisible = false
                fragment.updateViewVisibility(View.GONE)
                fragment.binding!!.noProductsLayout.isVisible = true

                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.showNoProductFound()
                }
                // The shimmer content stays as a placeholder until a recommendations state is
                // observed.
                if (fragment.featureFlagRepository.isRecommendationsEnabled()) {
                    fragment.binding!!.recommendedView.apply {
                        isVisible = true
                        setContent(fragment.cartShimmerLambda)
                    }

                    // Each zero count requests recommendations again; one observer on
                    // recommendedProducts is kept per view lifecycle, and an already-taken event
                    // yields null and is ignored.
                    fragment.viewModel.requestRecommendations(
                        ProductRecommendationPage.EmptySearchResults(
                            fragment.searchParams().query
                        )
                    )
                    // Recommended products observer for empty search results
                    if (recommendedObserverOwner !== fragment.viewLifecycleOwner) {
                        recommendedObserverOwner = fragment.viewLifecycleOwner
                        // Registered against the view lifecycle owner, so LiveData drops this
                        // observer when that view is destroyed.
                        fragment.viewModel.recommendedProducts.observe(
                            fragment.viewLifecycleOwner,
                            Observer { eventWrapper ->
                                eventWrapper?.contentIfNotHandled?.let { recommendedState ->
                                    when (recommendedState) {
                                        is RecommendedProductState.NoRecommendation -> {
                                            // Hiding the view also removes the shimmer placeholder
                                            // when there is nothing to recommend.
                                            fragment.binding!!.recommendedView.isVisible = false
                                        }

                                        is RecommendedProductState.HasRecommendedProducts -> {
                                            fragment.binding!!.recommendedView.apply {
                                                isVisible = true
                                                // Replaces the shimmer with the recommended list,
                                                // and each card event passes its product to the
                                                // fragment's recommendedClick.
                                                setContent {
                                                    RecommendedProductList(
                                                        recommendedState.data.products,
                                                        recommendedState.data.title,
                                                        onCardEvent = {
                                                            fragment.recommendedClick(
                                                                it.product
                                                            )
                                                        }
                                                    )
                                                }
                                            }
                                        }

                                        else -> Unit
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
