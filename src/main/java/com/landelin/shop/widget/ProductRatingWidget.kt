/*
 * Displays a product's rating summary: an average rating line, a tappable review count, a list of
 * rating rows, a list of secondary ratings and a button to see all reviews. The constructor
 * inflates the layout as a separate child and builds the binding from it. bindRating then creates
 * fresh adapters, submits both lists and formats the text through getFormattedString. The review
 * count and the button call the same callback passed to bindRating.
 */
package com.landelin.shop.widget

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.landelin.core.extensions.toSpanned
import com.landelin.core.rating.model.PDPProductRatingRow
import com.landelin.core.rating.model.ProductRatingModel
import com.landelin.reusuableui.utils.ItemDecoratorWithoutLastDivider
import com.landelin.shop.R
import com.landelin.shop.databinding.ProductRatingWidgetBinding
import com.landelin.shop.pdp.adapter.ProductRatingAdapter
import com.landelin.shop.pdp.adapter.SecondaryRatingAdapter

/**
 * Only the two-argument constructor exists, which matches the one that layout inflation calls;
 * creating the widget in code means passing attrs, possibly null.
 */
class ProductRatingWidget(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private lateinit var ratingViewBinding: ProductRatingWidgetBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the returned view is the
        // layout's own root rather than this widget; the lookups below search under that root.
        val view = LayoutInflater.from(context).inflate(R.layout.product_rating_widget, this,
            false)
        addView(view)
        // Required by the layout, but not kept by the binding
        view.findRequiredView<AppCompatTextView>(R.id.averageRatingLabel)
        val averageRatingText = view.findRequiredView<AppCompatTextView>(R.id.averageRatingText)
        val ratingListDivider = view.findRequiredView<View>(R.id.ratingListDivider)
        val ratingList = view.findRequiredView<RecyclerView>(R.id.ratingList)
        val secondaryRatingList = view.findRequiredView<RecyclerView>(R.id.secondaryRatingList)
        val totalReviewCount = view.findRequiredView<AppCompatTextView>(R.id.totalReviewCount)
        val viewAllReviewsButton = view.findRequiredView<AppCompatButton>(R.id.viewAllReviewsButton)
        // The cast requires the layout's root element to be a ConstraintLayout; any other root
        // type throws here.
        ratingViewBinding = ProductRatingWidgetBinding(
            view as ConstraintLayout,
            averageRatingText,
            ratingListDivider,
            ratingList,
            secondaryRatingList,
            totalReviewCount,
            viewAllReviewsButton
        )
    }

    /**
     * Public and reassigned on each bindRating call; reading either adapter before the first bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var productRatingAdapter: ProductRatingAdapter

    lateinit var secondaryRatingAdapter: SecondaryRatingAdapter

    companion object {
        const val initialIndex = 0
    }

    private fun <T : View> View.findRequiredView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * A null argument returns the raw string with no format arguments; otherwise the argument and
     * 5 are both passed as format arguments, so an averageRating of 4.5 becomes
     * getString(stringId, 4.5, 5). Either result is converted with toSpanned.
     */
    fun getFormattedString(stringId: Int, argument: Any?): Spanned {
        // 5 is the highest possible rating
        return (if (argument == null) context.getString(stringId) else context.getString(
            stringId, argument, 5
        )).toSpanned()
    }

    fun bindRating(
        ratingData: ProductRatingModel, ratingRowDataList: ArrayList<PDPProductRatingRow>, onReviewAllClickListener: () -> Unit
    ) {

        productRatingAdapter = ProductRatingAdapter()
        secondaryRatingAdapter = SecondaryRatingAdapter()
        val divider = ItemDecoratorWithoutLastDivider(resources.getDrawable(R.drawable.list_divider, null))
        // The divider is added on the first bind only, so later binds don't stack more of them.
        if (ratingViewBinding.secondaryRatingList.itemDecorationCount == 0) {
            ratingViewBinding.secondaryRatingList.addItemDecoration(divider)
        }
        // The adapters are attached before submitList, so the lists go to the adapters that each
        // RecyclerView now shows.
        ratingViewBinding.ratingList.adapter = productRatingAdapter
        ratingViewBinding.secondaryRatingList.adapter = secondaryRatingAdapter
        productRatingAdapter.submitList(ratingRowDataList)
        ratingViewBinding.averageRatingText.text = getFormattedString(R.string.pdp_rating_average_rating_header, ratingData.averageRating)
        // The review count and the button share onReviewAllClickListener, so both trigger the same
        // callback; each bind replaces the earlier listeners.
        ratingViewBinding.totalReviewCount.setOnClickListener { onReviewAllClickListener() }
        // If totalReviewCount is null, getFormattedString takes its unformatted branch and shows
        // the string without a count.
        ratingViewBinding.totalReviewCount.text = getFormattedString(R.string.pdp_rating_review_count, ratingData.totalReviewCount)
        ratingViewBinding.viewAllReviewsButton.text = getFormattedString(R.string.pdp_rating_review_all, null)
        ratingViewBinding.viewAllReviewsButton.setOnClickListener { onReviewAllClickListener() }
        secondaryRatingAdapter.submitList(ratingData.secondaryRating)
    }

}
