/*
 * Renders sponsored product cards in a Compose view and reports their impressions and clicks to
 * the view model. Each card is cast to SponsoredProductModel. Its isImpressionTracked flag is
 * state shared across recompositions, and it keeps an impression from being reported twice.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Observer
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.product.productmodel.SponsoredProductModel
import com.landelin.reusuableui.composables.components.SponsoredProductListScreen
import com.landelin.shop.R

internal class SponsoredProductsObserver(
    private val fragment: ProductDetailsFragment
) : Observer<Any> {
    override fun onChanged(value: Any) {
        // The cast checks only that the value is a List; each element is cast to
        // SponsoredProductModel later, inside the callbacks.
        val sponsoredProducts = value as List<ProductCardModel>
        if (sponsoredProducts.isNotEmpty()){
            fragment.binding!!.content.sponsoredProductsView.visibility = View.VISIBLE
        }
        fragment.binding!!.content.sponsoredProductsView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, rather than
            // when the view detaches.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                SponsoredProductListScreen(
                    products = sponsoredProducts,
                    headerTitle = resources.getString(R.string.sponsored_product_title),
                    onCardVisible = { product ->
                        val items=product as SponsoredProductModel
                        val screenViewModel=fragment.productDetailsViewModel

                        // Impressions are tracked once per product; they are queued until tracking is possible
                        if (!items.isImpressionTracked) {
                            // The flag is set before reporting, so a product queued while the
                            // banner is not yet shown is not queued again on later visibility
                            // callbacks.
                            items.isImpressionTracked = true

                            if (screenViewModel.isBannerShown()) {
                                screenViewModel.onSponsoredProductViewed(items)
                            } else {
                                screenViewModel.pendingSponsoredProducts.add(items)
                            }
                        }
                    },
                    onClick = {
                        val items=it as SponsoredProductModel
                        val screenViewModel=fragment.productDetailsViewModel
                        screenViewModel.onSponsoredProductClicked(items)
                    }
                )
            }
        }
    }


}
