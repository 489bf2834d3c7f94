/*
 * Shows either suggested pickup options or an empty-store message in one layout, and the method
 * called last decides which.
 */
package com.landelin.shop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.landelin.shop.R
import com.landelin.shop.databinding.StoreErrorWidgetBinding

class StoreErrorWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with this as root attaches the layout to the widget, and bind then looks up the
     * views under it.
     */
    private val binding: StoreErrorWidgetBinding = StoreErrorWidgetBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.store_error_widget, this)
    )

    fun showStoreDetails(curbsideText: String, inStoreText: String) {
        binding.storeErrorTitle.text = context.getText(R.string.order_is_best_suited_for)
        binding.storeErrorValues.isVisible = true
        binding.curbsideOption.text = curbsideText
        binding.noncurbsideOption.text = inStoreText
    }

    fun showEmptyState() {
        binding.storeErrorTitle.text = context.getString(R.string.oops_no_store)
        // The option texts are only hidden here, not cleared.
        binding.storeErrorValues.isVisible = false
    }
}
