package com.landelin.shop.pdp.viewmodel

/**
 * The state of the product page's fit-improvement prompt.
 * The view model only declares its holder for it; nothing in the tree reads a member yet.
 */
sealed interface ImproveFitViewState
