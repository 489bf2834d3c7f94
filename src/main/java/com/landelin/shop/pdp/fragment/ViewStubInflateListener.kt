package com.landelin.shop.pdp.fragment

import android.view.View
import android.view.ViewStub
import com.landelin.repositories.pdp.model.PdpViewDataModel
import com.landelin.shop.pdp.widget.ProductAttributeSelectionWidget

/**
 * Sets up the attribute selection widget of the complete-the-set sheet once its stub inflates:
 * picked attributes update the sheet's SKU state, the size-chart link opens the size chart, and
 * the product is passed in last. [mode] 0 is the sheet's attribute stub, the only one it has.
 */
class ViewStubInflateListener(
    private val fragment: MultiProductDetailsFragment,
    private val pdpViewDataModel: PdpViewDataModel,
    private val mode: Int,
) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub?, inflated: View?) {
        if (mode != 0) return
        val widget = inflated as ProductAttributeSelectionWidget?
        fragment.attributeSelectionWidget = widget
        widget?.setOnAttributeSelectionListener { name, value, skuState ->
            fragment.createPageViewByAssociatesProduct(name, value, skuState)
        }
        widget?.setOnSizeChartClickListener { fragment.handleSizeChartAction() }
        widget?.setProductDetailResponse(pdpViewDataModel)
    }
}
