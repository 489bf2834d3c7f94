package com.landelin.shop.taxonomy.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.removeWhiteSpace
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.repositories.content.ContentRepository
import com.landelin.repositories.content.model.ShopCategory
import com.landelin.repositories.content.model.ShopCategoryState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The shop-by-category taxonomy: the top categories (product list without results, empty
 * favourites) and each level of the expanded taxonomy screen, read from the content repository.
 * "default" asks for the top level; a "|"-joined [categoryPath] asks for the children under it.
 */
class ShopCategoryTaxonomyViewModel @Inject constructor(
    private val contentRepository: ContentRepository,
    val navigationRouter: NavigationRouterProvider,
    analyticsManager: AnalyticsManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    val toolbarTitle = MutableStateFlow("")

    /** "|"-joined ids of the categories above the shown level; empty at the root. */
    var categoryPath: String = ""

    private val _taxonomyState = MutableStateFlow<TaxonomyState>(TaxonomyState.Loading)
    val taxonomyState: StateFlow<TaxonomyState> = _taxonomyState

    /** The same state, under the names the product list and favourites screens read it by. */
    val categories: StateFlow<TaxonomyState> get() = taxonomyState
    val categoriesState: StateFlow<TaxonomyState> get() = taxonomyState

    val effects = MutableLiveData<EventWrapper<TaxonomyEffect>>()

    val analyticsTracker = TaxonomyTracker(analyticsManager)
    val tracker: TaxonomyTracker get() = analyticsTracker

    private var loadJob: Job? = null

    /** Loads the level that [categoryPath] names (the top level when it is empty). */
    fun loadData() = load(categoryPath.ifEmpty { DEFAULT_PAGE })

    /** Loads the top categories. */
    fun loadCategories() = load(DEFAULT_PAGE)

    /** Loads the top categories offered when a search finds no products. */
    fun getTaxonomyFromSearch() = load(DEFAULT_PAGE)

    fun onCategorySelected(category: ShopCategory) {
        analyticsTracker.trackAnalyticsAction("ShopByCategory_%s".format(category.id.removeWhiteSpace()))
        tracker.setEventLabel(category.name, null)
    }

    fun onCategoryClick(category: ShopCategory?) {
        category?.let { onCategorySelected(it) }
    }

    private fun load(pageName: String) {
        loadJob?.cancel()
        _taxonomyState.value = TaxonomyState.Loading
        loadJob = viewModelScope.launch {
            contentRepository.getShopByCategories(pageName).flowOn(ioDispatcher).collect { state ->
                _taxonomyState.value = when (state) {
                    is ShopCategoryState.HasContent -> TaxonomyState.OnDataReady(state.categories)
                    ShopCategoryState.NoContent -> TaxonomyState.OnDataReady(emptyList())
                    ShopCategoryState.ApiError, ShopCategoryState.NetworkError -> TaxonomyState.OnNetworkError
                }
            }
        }
    }

    /**
     * Sends taxonomy actions to analytics; a label set with [setEventLabel] goes with the actions
     * sent after it.
     */
    class TaxonomyTracker(private val analyticsManager: AnalyticsManager) {
        var eventLabel: String? = null
            private set
        private var eventData: Map<String, Any?>? = null

        fun trackAnalyticsAction(action: String) {
            val label = eventLabel
            if (label == null) analyticsManager.trackAction(action)
            else analyticsManager.trackActionWithData(action, (eventData.orEmpty()) + (EVENT_LABEL_KEY to label))
        }

        fun setEventLabel(label: String?, data: Map<String, Any?>?) {
            eventLabel = label
            eventData = data
        }
    }

    companion object {
        const val DEFAULT_PAGE = "default"
        const val EVENT_LABEL_KEY = "eventLabel"
    }
}
