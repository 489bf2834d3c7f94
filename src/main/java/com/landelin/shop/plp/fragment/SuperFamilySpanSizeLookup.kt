package com.landelin.shop.plp.fragment

import androidx.recyclerview.widget.GridLayoutManager

/** Uses the logic below to help determine the span size for each position:
 *
 * - Position 0 is spanSize of 2
 * - All subsequent Positions are spanSize of 1
 * */
internal class SuperFamilySpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    /**
     * With a span count of 2, position 0 fills a row and later items pair up.
     */
    override fun getSpanSize(position: Int): Int = if (position == 0) 2 else 1
}
