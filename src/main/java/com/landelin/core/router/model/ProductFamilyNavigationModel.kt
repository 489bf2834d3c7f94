/*
 * Pairs a search term with a category id.
 */
package com.landelin.core.router.model

data class ProductFamilyNavigationModel(val searchTerm : String, val categoryId : String)
