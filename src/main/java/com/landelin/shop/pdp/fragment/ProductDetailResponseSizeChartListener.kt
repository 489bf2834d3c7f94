package com.landelin.shop.pdp.fragment

/** Size chart link of the quick view's attribute widget. */
internal class ProductDetailResponseSizeChartListener(
    private val fragment: ProductQuickViewFragment
) : () -> Unit {
    override fun invoke() {
        fragment.openSizeChart()
    }
}
