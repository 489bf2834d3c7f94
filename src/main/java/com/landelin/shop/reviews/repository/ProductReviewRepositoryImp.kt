/*
 * Fetches one page of a product's reviews. It builds a request through ProductRatingsManager, runs
 * it synchronously on the manager's client and converts the response, passing the search phrase to
 * both the request and the conversion.
 */
package com.landelin.shop.reviews.repository

import com.landelin.core.rating.ProductRatingsManager
import com.landelin.core.rating.model.ProductReviews
import javax.inject.Inject

/** Reads reviews from the reviews service through the ratings manager's client. */
class ProductReviewRepositoryImp @Inject constructor(
    private val productRatingsManager: ProductRatingsManager
) : ProductReviewRepository {

    override fun getProductReviews(productId: String, limit: Int, offset: Int, searchPhrase: String?): ProductReviews {
        val request = productRatingsManager.toReviewsRequest(limit, offset, productId, searchPhrase)
        // Blocks until the service answers; ProductReviewViewModel runs it on ioDispatcher.
        val response = productRatingsManager.bazaarVoiceClient.prepareCall(request).loadDisplaySync()
        return productRatingsManager.toProductReviews(response, searchPhrase)
    }
}
