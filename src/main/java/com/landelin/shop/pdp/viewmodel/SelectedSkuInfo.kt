/*
 * Chosen SKU as a color plus an optional size.
 */
package com.landelin.shop.pdp.viewmodel

data class SelectedSkuInfo(val color: String, val size: String?)
