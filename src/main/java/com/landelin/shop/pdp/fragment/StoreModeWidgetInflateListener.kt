/*
 * Binds the inflated store-mode view, stores it on the fragment (null if it is not a
 * StoreModePdpWidget) and fills its bottom Compose area with the fragment's page-type content.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import android.view.ViewStub
import com.landelin.shop.databinding.StoreModePdpWidgetBinding
import com.landelin.shop.pdp.storemode.StoreModePdpWidget

class StoreModeWidgetInflateListener(val fragment: ProductDetailsFragment) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View?) {
        StoreModePdpWidgetBinding.bind(inflated!!).run {
            fragment.storeModePdpWidget = inflated as? StoreModePdpWidget
            composeBottom?.setContent {
                fragment.ObservePageTypeContent()
            }
        }
    }
}
