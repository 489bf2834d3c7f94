/*
 * Shows or hides the recommended products view from a one-shot recommendation event. When there
 * are products, it sets Compose content built from the product list, its title and the fragment's
 * click handler.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.recommendations.models.RecommendedProductState
import com.landelin.reusuableui.composables.components.RecommendedProductList

internal class RecommendedProductObserver(
    private val fragment: ProductDetailsFragment
) : Observer<Any> {

    override fun onChanged(value: Any) {
        val eventContent =
            (value as EventWrapper<RecommendedProductState>).getContentIfNotHandled()
        eventContent?.let {
            // No recommendation hides the view and returns from onChanged at once; the return is
            // non-local because the lambda passed to let is inlined.
            if (it is RecommendedProductState.NoRecommendation) {
                fragment.binding!!.content.recommendedProductsView.visibility =
                    View.GONE
                return
            }
            if (it is RecommendedProductState.HasRecommendedProducts) {
                fragment.binding!!.content.recommendedProductsView.apply {
                    visibility = View.VISIBLE
                    // Each emission that carries products replaces the composable content set
                    // earlier.
                    setContent {
                        RecommendedProductList(
                            it.data.products,
                            it.data.title,
                            fragment.recommendedClickHandler
                        )
                    }
                }

            }
        }
    }
}
