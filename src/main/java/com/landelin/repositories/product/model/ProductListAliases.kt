package com.landelin.repositories.product.model

// The product-list request and responses are declared once in
// com.landelin.repositories.product.productmodel; callers import them from either package.
typealias ProductsFilterRequest = com.landelin.repositories.product.productmodel.ProductsFilterRequest
typealias ProductsResponse = com.landelin.repositories.product.productmodel.ProductsResponse
typealias PromotionsResponse = com.landelin.repositories.product.productmodel.PromotionsResponse
typealias PriceModel = com.landelin.repositories.product.productmodel.PriceModel
typealias ProductCardModel = com.landelin.repositories.product.productmodel.ProductCardModel
typealias StandardProductModel = com.landelin.repositories.product.productmodel.StandardProductModel
