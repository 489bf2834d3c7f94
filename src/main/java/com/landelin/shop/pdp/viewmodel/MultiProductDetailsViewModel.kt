package com.landelin.shop.pdp.viewmodel

import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.extensions.toIntOrZero
import com.landelin.repositories.completetheset.repository.CompleteTheSetInfoRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.shop.pdp.model.MelrifenAnalyticData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MultiProductDetailsViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val completeTheSetInfoRepository: CompleteTheSetInfoRepository,
    private val featureFlagRepository: FeatureFlagRepository
) : BaseViewModel() {

    /**
     * Stays Loading until loadProductsListForSet emits a list or NoProducts.
     */
    private val mutableUiState = MutableStateFlow(ProductListUiModel(state = ProductListContentState.Loading))
    val uiState: StateFlow<ProductListUiModel> = mutableUiState

    private val ioScope = CoroutineScope(ioDispatcher + coroutineExceptionHandler())

    var selectedProductCode: String? = null
    val productCache = HashMap<String, ProductDetailsUiModel>()
    /**
     * Read once at construction, so a later flag change is not seen by this instance.
     */
    private val isProductListWithDetailsEnabled = featureFlagRepository.isProductListWithDetailsEnabled()

    fun buildMelrifenAnalyticData(index: Int?, eCode: String): MelrifenAnalyticData {
        // An out-of-range index makes getOrNull return null, so every field below falls back to
        // empty.
        val completeTheSet = completeTheSetInfoRepository.getCachedItems()?.getOrNull(index.toIntOrZero())
        val productOfSet = completeTheSet?.items?.find { it.eCode == eCode }
        return MelrifenAnalyticData(
            outfitIndex = index.toIntOrZero(),
            setId = completeTheSet?.primaryEcode.orEmpty(),
            melrifenId = completeTheSet?.id.toString(),
            sets = productOfSet?.itemId.orEmpty(),
            melrifenBrand = productOfSet?.brand.orEmpty(),
            discountLabel = completeTheSet?.relativeBoost.orEmpty()
        )
    }

    fun loadProductsListForSet(index: Int?) {
        ioScope.launch {
            val completeTheSetItems = completeTheSetInfoRepository.getCachedItems()

            completeTheSetItems?.let {
                // A null or out-of-range index falls back to the first set. On an empty list,
                // indices is 0..-1 and its first is 0, so getOrNull returns null and NoProducts is
                // emitted.
                val currentIndex = if (index != null && (index in it.indices))
                    index else it.indices.first

                val selectedStyle = it.getOrNull(currentIndex)

                if (selectedStyle?.items.orEmpty().isNotEmpty()){
                    // Non-empty items imply selectedStyle is non-null, so indexing by currentIndex
                    // cannot go out of bounds.
                    val contentState = ProductListUiModel(
                        state = ProductListContentState.DisplayProductsList(
                            products = completeTheSetItems[currentIndex].items,
                            isProductListWithDetailsEnabled = isProductListWithDetailsEnabled
                        )
                    )
                    mutableUiState.emit(contentState)
                } else {
                    val contentState = ProductListUiModel(
                        state = ProductListContentState.NoProducts
                    )
                    mutableUiState.emit(contentState)

                }
            } ?: run {
                // No cached sets at all is shown the same way as an empty set.
                val contentState = ProductListUiModel(
                    state = ProductListContentState.NoProducts
                )
                mutableUiState.emit(contentState)

            }
        }
    }
}
