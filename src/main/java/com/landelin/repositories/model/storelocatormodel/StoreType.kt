package com.landelin.repositories.model.storelocatormodel

/**
 * USER_STORE is the athlete's own store, SESSION_STORE a store picked for the current shopping
 * journey only, STORE any other store.
 */
enum class StoreType {
    STORE,
    USER_STORE,
    SESSION_STORE
}
