/*
 * Renders the rating header and the question header from a rating state. A no-ratings state fills
 * both headers with prompts to write a review or ask a question. Rating data fills the question
 * header with question and answer counts and the rating header with the average rating. Each tap
 * target is a ProductDetailsClickListener carrying an action type, so the action a tap triggers
 * depends on the branch taken.
 */
package com.landelin.shop.pdp.fragment

import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import com.landelin.repositories.pdp.model.ProductRatingState
import com.landelin.core.rating.ProductRatingsManager
import com.landelin.shop.R
import com.landelin.shop.utils.ProductDetailUtil

/**
 * Observer for product rating state changes.
 *
 * Updates the rating header and the question header of the product details screen.
 *
 * @param fragment Reference to parent ProductDetailsFragment
 */
internal class ProductRatingObserver(
    private val fragment: ProductDetailsFragment
) : Observer<Any> {

    /**
     * Handles product rating state emission.
     */
    override fun onChanged(response: Any) {
        // Any other state matches neither branch and leaves both headers unchanged.
        when (response) {
            ProductRatingState.NoRatings -> {
                configureRatingHeaderForNoRatings()
                // In the data branch the question header is configured inside
                // configureRatingHeaderWithData, not by this method.
                configureQuestionHeaderForNoRatings()
            }
            
            is ProductRatingState.ProductRatingData -> {
                configureRatingHeaderWithData(response)
            }
        }
    }

    /**
     * Configures rating header for no ratings state.
     */
    private fun configureRatingHeaderForNoRatings() {
        // The binding must be non-null when this runs, because the !! throws otherwise.
        val ratingHeader = fragment.binding!!.content.ratingHeader
        ratingHeader.apply {
            rootView.visibility = View.VISIBLE
            // Shows the not-reviewed subtitle and hides the icon for an empty rating state.
            subtitleText.text = fragment.getString(R.string.seller_not_reviewed)
            iconImage.visibility = View.GONE
            
            val writeReviewText = fragment.getString(R.string.write_review)
            ratingText.text = writeReviewText
            ratingText.contentDescription = fragment.getString(R.string.write_review)
            // The listener sits on the rating text, so tapping that text triggers the write-review
            // action.
            ratingText.setOnClickListener(
                ProductDetailsClickListener(
                    fragment,
                    ProductDetailsActionType.WRITE_REVIEW
                )
            )
            fragment.applyTextColor(ratingText)
        }
    }

    /**
     * Configures question header for no ratings state.
     */
    private fun configureQuestionHeaderForNoRatings() {
        val questionHeader = fragment.binding!!.content.questionHeader
        questionHeader.apply {
            // The header is hidden unless every SKU in the product data allows questions and
            // answers; the LiveData's current value is read once, not observed.
            rootView.visibility = if (ProductDetailUtil.areAllSkusQuestionAnswerEnabled(
                    fragment.productDetailsViewModel.getProductData().value)
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            iconImage.visibility = View.GONE
            
            val askQuestionText = fragment.getString(R.string.ask_question)
            subtitleText.text = askQuestionText
            
            val beFirstToAskText = fragment.getString(R.string.be_first_to_ask_question)
            ratingText.text = beFirstToAskText
            fragment.applyTextColor(ratingText)
            ratingText.setOnClickListener(
                ProductDetailsClickListener(
                    fragment,
                    ProductDetailsActionType.ASK_QUESTION
                )
            )
        }
    }

    /**
     * Configures the question header and the rating header with actual rating data.
     *
     * @param response ProductRatingData containing product rating information
     */
    private fun configureRatingHeaderWithData(response: ProductRatingState.ProductRatingData) {
        val productRatingModel = response.productRatingModel
        val questionCount = productRatingModel.totalQuestionCount
        val answerCount = productRatingModel.totalAnswerCount
        fragment.binding!!.content.apply {
            questionHeader.apply {
                rootView.visibility = if (ProductDetailUtil.areAllSkusQuestionAnswerEnabled(
                        fragment.productDetailsViewModel.getProductData().value)
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                iconImage.visibility = View.GONE
                
                val askQuestionText = fragment.getString(R.string.ask_question)
                subtitleText.text = askQuestionText
                
                // Questions are shown as soon as there is any question or answer
                val isQuestionsVisible = answerCount > 0 || questionCount > 0

                // Example: 3 questions and 0 answers give the formatted counts text and make the
                // whole header trigger VIEW_QUESTION, while 0 and 0 fall through to the
                // ask-question prompt.
                val validQuestionText = if (isQuestionsVisible) {
                    questionHeader.rootView.setOnClickListener(
                        ProductDetailsClickListener(fragment, ProductDetailsActionType.VIEW_QUESTION)
                    )
                    fragment.getString(R.string.questions_answer_text, questionCount, answerCount)
                } else {
                    // In the empty case the listener goes only on the rating text, and that text
                    // gets the fragment.applyTextColor styling.
                    fragment.applyTextColor(ratingText)
                    questionHeader.ratingText.setOnClickListener(
                        ProductDetailsClickListener(fragment, ProductDetailsActionType.ASK_QUESTION)
                    )
                    fragment.getString(R.string.be_first_to_ask_question)
                }
                ratingText.text = validQuestionText
            }
            ratingHeader.apply {
                // A non-zero average, as judged by isPriceZero, binds the rating widget with rows
                // from ProductRatingsManager and makes the whole header clickable; a zero average
                // shows the not-reviewed subtitle instead.
                if (!ProductDetailUtil.isPriceZero(productRatingModel.averageRating)) {
                    subtitleText.text = fragment.getString(R.string.review_title)
                    
                    val onClickWrapper = RatingHeaderClickListener(fragment,this)
                    ratingHeader.rootView.setOnClickListener(onClickWrapper)

                    productRatingWidget.bindRating(
                        productRatingModel,
                        ProductRatingsManager.toRatingRows(productRatingModel),
                        RatingsReviewVisibilityAction(fragment)
                    )
                } else {
                    subtitleText.text = fragment.getString(R.string.seller_not_reviewed)
                    iconImage.visibility = View.GONE
                }
            }
            // This second block runs after the first for the same header: it always makes the
            // header visible and picks the rating text by the same zero test.
            ratingHeader.apply {
                rootView.visibility = View.VISIBLE
                if (ProductDetailUtil.isPriceZero(productRatingModel.averageRating)) {
                    ratingText.apply {
                        text = fragment.getString(R.string.write_review)
                        contentDescription = fragment.getString(R.string.write_review)
                        setOnClickListener(
                            ProductDetailsClickListener(fragment, ProductDetailsActionType.WRITE_REVIEW)
                        )
                        fragment.applyTextColor(this)
                    }
                } else {
                    // The average and the fixed 5 are formatted into a resource that is parsed as
                    // legacy-mode HTML, so markup in the resource is rendered; the content
                    // description uses a separate resource with the same arguments and is not
                    // parsed.
                    val ratingTitle = Html.fromHtml(
                        fragment.getString(
                            R.string.rating_stars_text,
                            productRatingModel.averageRating, 5
                        ),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                    ratingText.text = ratingTitle
                    ratingText.contentDescription =
                        fragment.getString(
                            R.string.rating_title_text,
                            productRatingModel.averageRating, 5
                        )
                }
            }
        }
    }

}
