package com.landelin.shop.pdp.viewmodel

import com.landelin.core.base.BaseViewModel
import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.repositories.pdp.sealed.ProductSkuState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Holds the product and its SKU state; both stay null until assigned.
 */
@HiltViewModel
class ProductDetailWidgetViewModel @Inject constructor() : BaseViewModel() {

    var productData: ProductDataModel? = null
    var skuState: ProductSkuState? = null

    /** True when the last SKU state came with the page (its type being applied), not from a choice. */
    var isSkuStateFromPageType: Boolean = false
        private set

    fun setProductSkuState(state: ProductSkuState?) {
        skuState = state
    }

    fun onSkuStateUpdated(fromPageType: Boolean) {
        isSkuStateFromPageType = fromPageType
    }
}
