/*
 * Binds one review per row from ProductReviewResponseData and doubles as the page trigger: every
 * bind of the last position calls loadMoreListener. That call can fire more than once for the same
 * row, for example when the row is bound again while scrolling, so the listener has to tolerate
 * repeats. The fragment's listener goes to ProductReviewViewModel.loadMore, which returns early
 * while a page is loading or once all results are in.
 */
package com.landelin.shop.reviews.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.rating.model.ProductReviewResponseData
import com.landelin.shop.R
import com.landelin.shop.databinding.ItemProductReviewBinding

/** Review rows; binding the last row asks for the next page. */
class ProductReviewAdapter(private val loadMoreListener: () -> Unit) :
    BaseListAdapter<ProductReviewResponseData, ItemProductReviewBinding>() {

    override fun createBinding(parent: ViewGroup): ItemProductReviewBinding =
        ItemProductReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bindItem(binding: ItemProductReviewBinding, item: ProductReviewResponseData, position: Int) {
        val context = binding.root.context
        binding.reviewRatingBar.rating = item.rating.toFloat()
        binding.reviewTitleText.text = item.title.orEmpty()
        // With a submit time, the author line uses the formatted name-and-date string; without
        // one, it shows the bare author name.
        binding.reviewAuthorText.text = item.submitTime?.let {
            context.getString(R.string.product_review_author_date, item.authorName, it)
        } ?: item.authorName
        // The body marks the search phrase in bold.
        binding.reviewBodyText.text = Html.fromHtml(item.body.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
        // Shown only when recommendedProduct is true; false or null hides it.
        binding.reviewRecommendedText.visibility = if (item.recommendedProduct == true) View.VISIBLE else View.GONE
        binding.reviewRecommendedText.text = context.getString(R.string.product_review_recommended)
        binding.reviewHelpfulText.text = context.getString(R.string.product_review_helpful, item.thumbsUp, item.thumbsDown)
        if (position == itemCount - 1) loadMoreListener()
    }
}
