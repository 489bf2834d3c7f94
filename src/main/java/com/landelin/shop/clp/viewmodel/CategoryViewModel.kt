/*
 * Loads a category and its header image on a coroutine scope bound to the injected IO dispatcher,
 * posts the results to LiveData for observers, and reports page views and taps to analytics.
 * getCategoryInfo collects the category state stream, posts each usable category, then reads the
 * loyalty ID and login state to send a page-state event. getHomrHeader posts header images, and
 * collectCategoryData asks for recommendation data only when the feature flag allows it. All
 * launched work shares one job that onCleared cancels.
 */
package com.landelin.shop.clp.viewmodel

import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.router.viewmodel.NavigationRouterProvider
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.clp.model.Category
import com.landelin.repositories.clp.model.CategoryState
import com.landelin.repositories.clp.repository.CategoryRepository
import com.landelin.repositories.constants.DataCollectionPageType
import com.landelin.repositories.content.ContentRepository
import com.landelin.repositories.content.model.HomrImage
import com.landelin.repositories.content.model.HomrImageState
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.recommendations.repository.ProductRecommendationRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CategoryViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val categoryRepository: CategoryRepository,
    private val contentRepository: ContentRepository,
    private val analyticsManager: AnalyticsManager,
    val navigationRouter: NavigationRouterProvider,
    val datastoreManager: DatastoreManager,
    private val productRecommendationRepository: ProductRecommendationRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val featureFlagRepository: FeatureFlagRepository
) : BaseViewModel() {

    /**
     * As a supervisor job, a failure in one launched coroutine does not cancel the other
     * collections.
     */
    private val job = SupervisorJob()
    /**
     * Work runs off the main thread, which is why results are delivered with postValue rather than
     * setValue.
     */
    private val scope = CoroutineScope(ioDispatcher + job)

    override fun onCleared() {
        // Cancelling stops any flow collection still running, so nothing posts or tracks after the
        // view model is gone.
        job.cancel()
        super.onCleared()
    }

    /** Analytics of the category page's links. */
    val analyticsTracker = CategoryTracker(analyticsManager)

    val headerImage = MutableLiveData<HomrImage>()
    val category = MutableLiveData<Category>()
    val errorMessage = MutableLiveData<String?>()

    fun collectCategoryData() {
        // The flag check and the collection both run inside the scope, so the caller returns at
        // once.
        scope.launch {
            if (featureFlagRepository.isDataCollectionEnabled()) {
                productRecommendationRepository.collectData(
                    DataCollectionPageType.CATEGORY
                )
            }
        }
    }

    fun getCategoryInfo(categoryId: String) {
        scope.launch {
            // Runs once for each emitted state, so every HasCategory with a non-null category
            // posts and sends its own page-state event; other states are skipped.
            categoryRepository.getCategory(categoryId).collect { state ->
                if (state !is CategoryState.HasCategory) return@collect
                val category = state.category ?: return@collect

                this@CategoryViewModel.category.postValue(category)

                // Takes only the currently stored loyalty ID; a null ID is sent as an empty
                // string.
                val loyaltyId = datastoreManager.getLoyaltyId().first() ?: ""

                // An identifier such as "CAT-0012345678" is sent as "345678", and one shorter than
                // six characters is sent whole; a null pageType falls back to "Category Page".
                val dataPoints =
                    hashMapOf(
                        "CategoryID" to (category.identifier?.takeLast(6) ?: ""),
                        "CategoryName" to (category.name ?: ""),
                        "PageType" to (category.pageType?.name ?: "Category Page"),
                        "LoggedIn" to authenticationRepository.isLoggedIn().toString(),
                        "LoyaltyID" to loyaltyId
                    )

                analyticsManager.trackStateWithData(
                    "CLP",
                    dataPoints
                )
            }
        }
    }

    fun getHomrHeader(categoryId: String) {
        scope.launch {
            contentRepository.getHomrImage(categoryId).collect { state ->
                if (state is HomrImageState.HasContent) {
                    headerImage.postValue(state.homrImage)
                }
            }
        }
    }

    fun trackClpEddClick(header: HomrImage) {
        // A null eddDate yields the bare action "CLP_EDD_".
        analyticsManager.trackAction("CLP_EDD_" + header.eddDate.orEmpty())
    }

    /**
     * Tracks the category page's actions. A link tap is tracked under its "LN_" label; a tap that
     * carries its parent category instead (label null) is not tracked.
     */
    class CategoryTracker(private val analyticsManager: AnalyticsManager) {
        fun trackAction(action: String) = analyticsManager.trackAction(action)

        fun trackClpDeepLinkEvent(label: String?) {
            // A null label sends nothing.
            label?.let { analyticsManager.trackAction(it) }
        }
    }
}
