/*
 * Shows an ad once non-null ad data arrives: it renders AdItemView with a click handler built from
 * the fragment, makes the compose view visible, then attaches the scroll listener. Null data
 * changes nothing.
 */
package com.landelin.shop.landing

import androidx.core.view.isVisible
import com.landelin.core.ads.AdData
import com.landelin.reusuableui.composables.components.AdItemView

class AdContentObserver(
    private val fragment: ShopTabFragment
) : (AdData?) -> Unit {
    override fun invoke(adData: AdData?) {
        adData?.let { safeAdData ->
            fragment.binding!!.adComposeView.apply {
                setContent {
                    AdItemView(
                        adData = safeAdData,
                        onClickListener = AdClickHandler(
                            fragment = fragment
                        ).handler()
                    )
                }
                isVisible = true
            }
            // The scroll listener is set only after an ad is shown, so none is attached while data
            // stays null.
            fragment.binding!!.scrollView.setOnScrollChangeListener(
                ShopTabScrollListener(
                    fragment = fragment
                )
            )
        }
    }
}
