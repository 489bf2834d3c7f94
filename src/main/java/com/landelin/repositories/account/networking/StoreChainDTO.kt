package com.landelin.repositories.account.networking

import androidx.annotation.Keep
import com.landelin.repositories.account.models.OrderHistoryChain

/**
 * The store chain as the order services name it. A value the app doesn't know reads as null.
 */
@Keep
enum class StoreChainDTO {
    DSG, GG, PL, BLACKWING, CASLON;

    fun toOrderHistoryChain(): OrderHistoryChain = when (this) {
        DSG -> OrderHistoryChain.DicksSportingGoods
        GG -> OrderHistoryChain.Golf
        PL -> OrderHistoryChain.PublicLands
        BLACKWING -> OrderHistoryChain.BLACKWING
        CASLON -> OrderHistoryChain.CASLON
    }
}
