/*
 * Publishes cached outfit items through two state flows: one for the set gallery and one for the
 * products of a single set. A caller first initialises the landing screen, which chooses a valid
 * start page, then reports page changes, which publish that page's products along with the feature
 * flag. Both calls run on the IO dispatcher under viewModelJob().
 */
package com.landelin.shop.pdp.viewmodel

import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.repositories.completetheset.repository.CompleteTheSetInfoRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CompleteTheSetLandingViewModel @Inject constructor(
    completeTheSetInfoRepository: CompleteTheSetInfoRepository,
    featureFlagRepository: FeatureFlagRepository,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    private val scope = CoroutineScope(ioDispatcher + viewModelJob())

    /**
     * Read once at construction and may be null; when it is null, neither call emits anything.
     */
    val items = completeTheSetInfoRepository.getCachedItems()

    private val mutableGalleryState = MutableStateFlow(GalleryCompleteTheSetState())
    val galleryState: StateFlow<GalleryCompleteTheSetState> = mutableGalleryState

    private val mutableProductGalleryState = MutableStateFlow(ProductGalleryCompleteTheSetState())
    val productGalleryState: StateFlow<ProductGalleryCompleteTheSetState> = mutableProductGalleryState

    /**
     * Read once here, then copied into every product gallery state.
     */
    val isFeatureEnabled = featureFlagRepository.isCompleteTheSetEnabled()

    fun initCompleteTheSetLandingScreen(initialPageIndex: Int?) {
        scope.launch {
            // With 3 items, an index of null or 5 gives page 0, and an index of 2 stays 2.
            items?.let {
                // Fall back to the first page when the requested index is out of range
                val updateIndex = initialPageIndex
                    ?.takeIf(it.indices::contains) ?: it.indices.first
                // StateFlow skips a value equal to the current one, so repeating the same list and
                // page notifies no one.
                mutableGalleryState.emit(
                    GalleryCompleteTheSetState(
                        completeTheSetInfo = it, setPage = updateIndex
                    )
                )
            }
        }
    }

    fun onCompleteTheSetPageChange(pageIndex: Int) {
        scope.launch {
            // pageIndex is not range-checked here, so it must be a valid index into items.
            items?.let {
                mutableProductGalleryState.emit(
                    ProductGalleryCompleteTheSetState(
                        outFitIndex = pageIndex,
                        productOfSet = items[pageIndex].items,
                        isProductListWithDetailsEnabled = isFeatureEnabled
                    )
                )
            }
        }
    }

}
