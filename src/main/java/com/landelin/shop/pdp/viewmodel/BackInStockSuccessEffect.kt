package com.landelin.shop.pdp.viewmodel

/**
 * The one-off result of a back-in-stock alert request on the product page.
 * The view model only declares its holder for it; nothing in the tree reads a member yet.
 */
sealed interface BackInStockSuccessEffect
