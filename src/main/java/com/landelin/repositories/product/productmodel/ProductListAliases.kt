package com.landelin.repositories.product.productmodel

// The product-list models are declared once in com.landelin.repositories.product.model; callers
// import them from either package.
typealias CategoryListModel = com.landelin.repositories.product.model.CategoryListModel
typealias ProductListAnalyticsDataModel = com.landelin.repositories.product.model.ProductListAnalyticsDataModel
typealias ProductSearchResult = com.landelin.repositories.product.model.ProductSearchResult
