/*
 * Expands or collapses the product rating section when its header is clicked, and swaps the header
 * icon between minus and plus.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import com.landelin.reusuableui.utils.runAfterDelay
import com.landelin.shop.R
import com.landelin.shop.databinding.ItemRatingHeaderBinding

class RatingHeaderClickListener(
    val fragment: ProductDetailsFragment,
    val ratingHeaderBinding: ItemRatingHeaderBinding
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val binding = fragment.binding!!
        val layout = binding.content.productRatingExpandableView
        // Read before toggling, so the scroll targets the header's position before the layout
        // changes.
        val top = ratingHeaderBinding.root.top
        layout.toggle()
        // Only on collapse, 450 ms later, is the scroll view moved back to that header.
        if (layout.expanding.not()) {
            val contentBinding = fragment.binding!!
            contentBinding.content.nestedScrollView.runAfterDelay(450L) {
                scrollTo(0, top)
            }
        }
        val iconBinding = fragment.binding!!
        ratingHeaderBinding.iconImage.setImageResource(
            if (iconBinding.content.productRatingExpandableView.expanding) R.drawable.ic_minus else R.drawable.ic_plus
        )

    }
}
