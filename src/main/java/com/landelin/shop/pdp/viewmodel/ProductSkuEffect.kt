package com.landelin.shop.pdp.viewmodel

/**
 * A one-off effect of resolving the product's SKU.
 * The view model only declares its holder for it; nothing in the tree reads a member yet.
 */
sealed interface ProductSkuEffect
