package com.landelin.shop.rating.repository

import com.landelin.core.rating.model.SubmitQuestionRequest
import com.landelin.core.rating.model.SubmitQuestionResponseModel

/** Posts a product question to the reviews service; failures come back as response models. */
interface AskQuestionRepository {
    suspend fun submitQuestion(request: SubmitQuestionRequest): SubmitQuestionResponseModel
}
