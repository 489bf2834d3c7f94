/*
 * Drives a search screen: it loads recent searches and, for each typed query, fetches suggestion
 * data off the main thread and turns it into top products, highlighted suggestion rows, categories
 * and brands. Suggestion results reach the screen twice: as an event in eventData and as the
 * Compose state behind suggestionStateView. The recent-search list goes into the search state
 * instead. Each startSearchJob call cancels and rebuilds the main and IO scopes, so only the
 * latest query's work can finish. Recent-search writes use a separate scope that a new search
 * never cancels.
 */
package com.landelin.shop.search.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData

import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.di.MainDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.remote_config.model.SaytConfig
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.recommendations.models.ProductItem
import com.landelin.repositories.recommendations.repository.ProductRecommendationDataCollection
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository
import com.landelin.repositories.search.repository.SearchProductRepository
import com.landelin.shop.model.SearchListDataModel
import com.landelin.shop.model.SearchSuggestionsModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchProductViewModel @Inject constructor(
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val searchProductRepository: SearchProductRepository,
    val remoteConfigManager: RemoteConfigManager,
    private val productRecommendationRepository: ProductRecommendationRepository,
    private val featureFlagRepository: FeatureFlagRepository,
) : BaseViewModel() {

    /**
     * Read on every search. While it is null, all four sections come out empty, because each check
     * needs its visibility flag to equal true.
     */
    var saytConfig: SaytConfig? = null
    /**
     * Receives one EventWrapper per completed search, holding the same four lists as the
     * suggestion state.
     */
    val eventData = MutableLiveData<EventWrapper<SearchSuggestionsModel>>()
    /**
     * Starts as OnLoading. Within this class only getRecentSearchList writes it, but the screen
     * can also write it through searchState.
     */
    private val _searchState: MutableState<SearchState> = mutableStateOf(SearchState.OnLoading)
    val searchStateView: State<SearchState> = _searchState

    /**
     * Moves to OnDataReady at the end of each search that is not cancelled first.
     */
    private val _suggestionState: MutableState<SuggestionState> =
        mutableStateOf(SuggestionState.OnLoading)
    val suggestionStateView: State<SuggestionState> = _suggestionState

    /** The screen's writable view of the two states. */
    val searchState: MutableState<SearchState> get() = _searchState
    val suggestionState: MutableState<SuggestionState> get() = _suggestionState

    /** Suggestions for the typed [searchInput]. */
    fun search(searchInput: String) = startSearchJob(searchInput)

    /**
     * These are vars because startSearchJob replaces them. Each scope joins its dispatcher with
     * the base context from BaseViewModel.
     */
    private var mainScope: CoroutineScope = CoroutineScope(mainDispatcher + baseCoroutineContext())
    private var ioScope: CoroutineScope = CoroutineScope(ioDispatcher + baseCoroutineContext())
    /**
     * This scope is never replaced or cancelled here, so storing a recent search keeps running
     * when a new query starts.
     */
    private val recentSearchScope: CoroutineScope = CoroutineScope(mainDispatcher + baseCoroutineContext())

    /**
     * Launches in whatever mainScope is current, so a search started before the load finishes
     * cancels it and the search state keeps its old value. Each stored entry becomes a row that
     * holds only its searchWord.
     */
    fun getRecentSearchList() {
        mainScope.launch {
            val recent = searchProductRepository.loadRecentSearchList(this@SearchProductViewModel)
            _searchState.value = SearchState.OnDataReady(recent.map { SearchListDataModel(value = it.searchWord) })
        }
    }

    fun startSearchJob(searchInput: String) {

        // Cancelling both scopes drops any suggestion load or recent-list load still running, so
        // results of an older query cannot overwrite newer ones.
        mainScope.cancel(); ioScope.cancel()

        // New scopes replace the old ones on every search, so later getRecentSearchList
        // calls launch in the latest search's scopes.
        mainScope = CoroutineScope(mainDispatcher + baseCoroutineContext())
        ioScope = CoroutineScope(ioDispatcher + baseCoroutineContext())

        mainScope.launch {

            val suggestionData =
                withContext(ioScope.coroutineContext) {
                    searchProductRepository.loadSuggestionData(
                        this@SearchProductViewModel,
                        searchInput
                    )
                }

            val products = suggestionData.products

            val hasFeatureFlag = featureFlagRepository.isRecommendationsEnabled()
            if (hasFeatureFlag) {
                // A null products list fails this check and is recorded as a search with results.
                // Only a non-null empty list counts as no results.
                if (products?.isEmpty() == true) {
                    productRecommendationRepository.collectData(
                        ProductRecommendationDataCollection.ProductSearchNoResults(searchInput)
                    )
                } else {
                    productRecommendationRepository.collectData(
                        ProductRecommendationDataCollection.ProductSearchWithResults(searchInput)
                    )
                }
            }

            // Top products are copied as they are from the response, and a null list leaves this
            // empty.
            val tempTopProducts: ArrayList<ProductItem> = ArrayList()
            if (saytConfig?.shopTopProductVisibility == true) {
                products?.let {
                    for (product in it)
                        tempTopProducts.add(product)
                }
            }

            val suggestions: ArrayList<SearchListDataModel> = ArrayList()
            if (saytConfig?.shopSuggestionVisibility == true) {
                // Each occurrence of the search term is closed off from the bold tags. For
                // example, term "run" and item "running shoes" give "<b></b>run<b>ning shoes</b>".
                // A null or blank term keeps the item unchanged.
                suggestionData.suggestions?.let { data ->
                    data.forEach { item ->
                        val prefix = suggestionData.searchTerm
                        // Everything except the search term is shown in bold
                        val suggestion = SearchListDataModel(
                            item = item,
                            value = if (prefix.isNullOrBlank()) item else "<b>${
                                item?.replace(
                                    prefix, "</b>$prefix<b>"
                                )
                            }</b>"
                        )
                        suggestions.add(suggestion)
                    }
                }
            }

            // Each category row keeps the category image and uses its name as the row text.
            val categories: ArrayList<SearchListDataModel> = ArrayList()
            if (saytConfig?.shopCategoryVisibility == true) {
                suggestionData.categories?.let { data ->
                    data.forEach { item ->
                        val category =
                            SearchListDataModel(image = item.image, value = item.name)
                        categories.add(category)
                    }
                }
            }

            // Brands become plain text rows with no image.
            val tempBrands: ArrayList<SearchListDataModel> = ArrayList()
            if (saytConfig?.shopBrandVisibility == true) {
                suggestionData.brands?.let { data ->
                    data.forEach { item ->
                        val brand = SearchListDataModel(value = item)
                        tempBrands.add(brand)
                    }
                }
            }

            // The event and the state get separate model objects built from the same four lists,
            // so both observers see identical content.
            eventData.value = EventWrapper(
                SearchSuggestionsModel(
                    products = tempTopProducts,
                    searchList = suggestions,
                    searchListCat = categories,
                    brands = tempBrands
                )
            )

            _suggestionState.value = SuggestionState.OnDataReady(
                SearchSuggestionsModel(
                    products = tempTopProducts,
                    searchList = suggestions,
                    searchListCat = categories,
                    brands = tempBrands
                )
            )
        }
    }

    /**
     * Null, empty or whitespace-only input is ignored. Otherwise the store runs in
     * recentSearchScope, outside the scopes that each search cancels.
     */
    fun insertRecentSearch(search: String?) {
        if (search.isNullOrBlank().not()) {
            recentSearchScope.launch {
                searchProductRepository.storeRecentSearch(this@SearchProductViewModel, search)
            }
        }
    }
}
