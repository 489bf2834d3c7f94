package com.landelin.shop.questions.repository

import com.bazaarvoice.bvandroidsdk.QuestionAndAnswerRequest
import com.bazaarvoice.bvandroidsdk.QuestionOptions
import com.bazaarvoice.bvandroidsdk.SortOrder
import com.landelin.core.rating.ProductRatingsManager
import com.landelin.core.rating.model.QuestionsAndAnswers
import javax.inject.Inject

/**
 * Reads a product's questions with their answers from the reviews service, newest first, one
 * page at a time.
 */
class QuestionAndAnswerRepository @Inject constructor(
    private val productRatingsManager: ProductRatingsManager
) {
    /** Blocking call: run it off the main thread. */
    fun getQuestionsAndAnswers(productId: String, limit: Int, offset: Int, searchPhrase: String?): QuestionsAndAnswers {
        val builder = QuestionAndAnswerRequest.Builder(productId, limit, offset)
            .addQuestionSort(QuestionOptions.Sort.SubmissionTime, SortOrder.DESC)
        if (!searchPhrase.isNullOrEmpty()) builder.includeSearchPhrase(searchPhrase)
        val response = productRatingsManager.bazaarVoiceClient.prepareCall(builder.build()).loadDisplaySync()
        return productRatingsManager.toQuestionsAndAnswers(response, searchPhrase)
    }
}
