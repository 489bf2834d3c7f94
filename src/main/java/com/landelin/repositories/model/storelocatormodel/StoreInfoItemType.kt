/*
 * Categories a store list row can carry; headers always use HEADER.
 */
package com.landelin.repositories.model.storelocatormodel

enum class StoreInfoItemType {
    USER_STORE, SESSION_STORE, OTHER_STORE, CURRENT_STORE, HEADER, UNKNOWN
}
