/*
 * Tells whether a store map exists; if so, its pages are held as untyped items.
 */
package com.landelin.repositories.model.storelocatormodel

sealed interface StoreMapState {
    object StoreMapUnavailable : StoreMapState
    data class HasStoreMap(val pages: List<Any>) : StoreMapState
}
