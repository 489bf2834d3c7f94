package com.landelin.repositories.product.productmodel

/**
 * The list-card base type; the same class as [com.landelin.repositories.product.model.CardModel],
 * so cards built by either package share one list.
 */
typealias CardModel = com.landelin.repositories.product.model.CardModel
