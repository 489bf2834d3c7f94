package com.landelin.shop.pdp.viewmodel

/**
 * One row of the product page's inventory accordion.
 * The view model only declares its holder for it; nothing in the tree reads a member yet.
 */
sealed interface InventoryAccordionItem
