package com.landelin.shop.pdp.viewmodel

import com.landelin.core.base.BaseViewModel
import javax.inject.Inject

/**
 * The quantity picked on the product page and its bounds. The picker starts at 1; the bounds come
 * from the delivery method's available quantity (PdpQuantityWidget.setMaxQuantity).
 */
class PdpQuantityViewModel @Inject constructor() : BaseViewModel() {

    var currentQuantity: Int = 1

    var minQuantity: Int = 1

    var maxQuantity: Int = 0
}
