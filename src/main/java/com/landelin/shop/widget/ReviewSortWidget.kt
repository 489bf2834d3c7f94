/*
 * Turns spinner selections into SortOrderEnum values and tells sortTypeListener only when the
 * order actually changes. sortOrder starts at SORT_DESC and is updated from the selected position.
 */
package com.landelin.shop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelin.core.rating.enumdata.SortOrderEnum
import com.landelin.shop.databinding.ProductReviewSortViewBinding

class ReviewSortWidget : ConstraintLayout {

    private lateinit var reviewSortBinding: ProductReviewSortViewBinding
    var sortTypeListener: SortType? = null

    var sortOrder = SortOrderEnum.SORT_DESC

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        reviewSortBinding = ProductReviewSortViewBinding.inflate(LayoutInflater.from(getContext()), this)

        // performClick runs the view's click handling, and returning false leaves the touch for
        // the spinner to process as usual.
        reviewSortBinding.reviewSortSpinner.setOnTouchListener { view, _ ->
            view.performClick()
            false
        }

        reviewSortBinding.reviewSortSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val previousValue = sortOrder
                    // A position that fromValue cannot map keeps the previous order, so an unknown
                    // position is ignored.
                    sortOrder = SortOrderEnum.fromValue(position) ?: previousValue
                    // Because unmapped positions leave sortOrder unchanged, this branch is reached
                    // only when fromValue returned non-null, which keeps the !! below from
                    // failing. Selecting the order already held sends nothing.
                    if (previousValue != sortOrder) {
                        sortTypeListener?.onSortChanged(
                            SortOrderEnum.fromValue(position)!!
                        )
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }
    }

    interface SortType {
        fun onSortChanged(sortOrderEnum: SortOrderEnum)
    }
}
