package com.landelin.repositories.account.models

/**
 * The store chain (banner) an order in the order history was placed with; Unknown when the
 * service names none or one the app doesn't know.
 */
enum class OrderHistoryChain {
    DicksSportingGoods, Golf, PublicLands, BLACKWING, CASLON, Unknown
}
