package com.landelin.shop.pdp.reservations

import android.view.View
import android.view.ViewStub
import com.landelin.repositories.pdp.model.PdpViewDataModel
import com.landelin.shop.pdp.storemode.StoreModePdpWidget

/**
 * Binds the attribute selector once its view stub has inflated. [variant] names the page the stub
 * belongs to; 1 is the store-mode product page, whose widget wires the selector to its view models.
 */
class AttributeSelectionInflateListener(
    private val widget: StoreModePdpWidget,
    private val productViewData: PdpViewDataModel,
    private val variant: Int
) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View) {
        if (variant == 1) {
            widget.bindAttributeSelectionWidget(productViewData, inflated)
        }
    }
}
