package com.landelin.shop.pdp.viewmodel

/**
 * A product of a complete-the-set list, cached by MultiProductDetailsViewModel under its code.
 * The view model only declares its holder for it; nothing in the tree reads a member yet.
 */
sealed interface ProductDetailsUiModel
