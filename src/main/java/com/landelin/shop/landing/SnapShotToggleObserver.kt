/*
 * Smoothly scrolls the shop tab back to the top anchor's position over 500 milliseconds.
 */
package com.landelin.shop.landing

class SnapShotToggleObserver(
    private val fragment: ShopTabFragment
) : () -> Unit {
    override fun invoke() {
        fragment.binding!!.scrollView.smoothScrollTo(0, fragment.binding!!.topAnchor.top, 500)
    }
}
