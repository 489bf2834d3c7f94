package com.landelin.repositories.model.storelocatormodel

/**
 * [id] is the chain id the server sends and the database stores; StoreModel.fromChainId reads it
 * back.
 */
enum class StoreChain(val id: String) {
    DicksSportingGoods(StoreModel.DICKS_CHAIN_ID),
    PublicLands(StoreModel.PUBLIC_LANDS_CHAIN_ID),
    GolfGalaxy(StoreModel.GOLF_GALAXY_CHAIN_ID),
    Unknown("")
}
