/*
 * Pages through a product's reviews. productId and searchPhrase define the current list,
 * loaded.size is the next offset, and totalResults stops paging once reached; loadJob is the fetch
 * in flight. loadReviews resets that state and fetches the first page. loadMore appends pages of
 * PAGE_SIZE on ioDispatcher, with isLoading guarding against overlapping calls.
 */
package com.landelin.shop.reviews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.rating.model.ProductReviewResponseData
import com.landelin.repositories.store.StoreRepository
import com.landelin.shop.R
import com.landelin.shop.reviews.repository.ProductReviewRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reviews of one product, newest first, loaded a page at a time; a search phrase starts the list
 * over with the reviews that contain it.
 */
class ProductReviewViewModel @Inject constructor(
    private val productReviewRepository: ProductReviewRepository,
    private val resourceProvider: ResourceProvider,
    val storeRepository: StoreRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    private val _reviews = MutableLiveData<List<ProductReviewResponseData>>(emptyList())
    val reviews: LiveData<List<ProductReviewResponseData>> = _reviews

    private val _totalReviews = MutableLiveData<Int>()
    val totalReviews: LiveData<Int> = _totalReviews

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage

    private var productId: String? = null
    private var searchPhrase: String? = null
    private var totalResults = Int.MAX_VALUE
    private var loadJob: Job? = null

    fun loadReviews(productId: String, searchPhrase: String? = null) {
        // The same product and phrase with no error is a no-op; after an error, the same call
        // retries.
        if (this.productId == productId && this.searchPhrase == searchPhrase && _errorMessage.value == null) return
        loadJob?.cancel()
        // A cancelled job skips its own isLoading reset, so the flag is cleared here; otherwise
        // loadMore would return at once.
        _isLoading.value = false
        this.productId = productId
        this.searchPhrase = searchPhrase
        // Int.MAX_VALUE lets the size check pass until the first page reports the real total.
        totalResults = Int.MAX_VALUE
        _reviews.value = emptyList()
        loadMore()
    }

    fun loadMore() {
        val id = productId ?: return
        val loaded = _reviews.value.orEmpty()
        // Example: with 20 loaded and a total of 23, offset 20 and limit 10 bring the list to 23.
        // The next call sees 23 >= 23 and returns.
        if (_isLoading.value == true || loaded.size >= totalResults) return
        _isLoading.value = true
        val phrase = searchPhrase
        loadJob = viewModelScope.launch {
            try {
                val page = withContext(ioDispatcher) {
                    productReviewRepository.getProductReviews(id, PAGE_SIZE, loaded.size, phrase)
                }
                totalResults = page.totalResults
                _totalReviews.value = page.totalResults
                _reviews.value = loaded + page.productReviewList
                _errorMessage.value = null
            } catch (exception: Exception) {
                // Cancellation is caught here too; isActive is then false, so a cancelled load
                // posts no error.
                if (isActive) _errorMessage.value = resourceProvider.getString(R.string.product_review_load_error)
            } finally {
                if (isActive) _isLoading.value = false
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
