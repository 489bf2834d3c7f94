package com.landelin.shop.pdp.viewmodel

/**
 * The overall view state of the product page, exposed by ProductDetailsViewModel.productViewState.
 * The view model only declares its holder for it; nothing in the tree reads a member yet.
 */
sealed interface ProductViewState
