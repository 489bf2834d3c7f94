package com.landelin.shop.questions.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.rating.model.QuestionAndAnswerResponseData
import com.landelin.repositories.store.StoreRepository
import com.landelin.shop.R
import com.landelin.shop.questions.repository.QuestionAndAnswerRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Questions and answers of one product, loaded a page at a time: each page is appended to the
 * list, and loading stops once every question the service counts has arrived.
 */
class QuestionAndAnswerViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val resourceProvider: ResourceProvider,
    private val questionAndAnswerRepository: QuestionAndAnswerRepository,
    val storeRepository: StoreRepository,
) : BaseViewModel() {

    private val _questions = MutableLiveData<List<QuestionAndAnswerResponseData>>(emptyList())
    val questions: LiveData<List<QuestionAndAnswerResponseData>> = _questions

    private val _totalQuestions = MutableLiveData<Int>()
    val totalQuestions: LiveData<Int> = _totalQuestions

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage

    private var productId: String? = null
    private var totalResults = Int.MAX_VALUE

    /** Starts over for the given product; a product already shown is not fetched again. */
    fun loadQuestions(productId: String) {
        if (this.productId == productId) return
        this.productId = productId
        totalResults = Int.MAX_VALUE
        _questions.value = emptyList()
        loadMore()
    }

    /** Fetches the next page, unless one is loading or all questions are in. */
    fun loadMore() {
        val id = productId ?: return
        val loaded = _questions.value.orEmpty()
        if (_isLoading.value == true || loaded.size >= totalResults) return
        _isLoading.value = true
        viewModelScope.launch {
            try {
                val page = withContext(ioDispatcher) {
                    questionAndAnswerRepository.getQuestionsAndAnswers(id, PAGE_SIZE, loaded.size, null)
                }
                totalResults = page.totalResults
                _totalQuestions.value = page.totalResults
                _questions.value = loaded + page.questioAndAnswerList
                _errorMessage.value = null
            } catch (exception: Exception) {
                _errorMessage.value = resourceProvider.getString(R.string.question_and_answer_load_error)
            } finally {
                _isLoading.value = false
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
