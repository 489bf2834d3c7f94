package com.landelin.database.entity

/**
 * Kind of a row in stores: a store from a search (STORE), the user's own store (USER_STORE) or the
 * store picked for the current session (SESSION_STORE). Stored by name.
 */
enum class StoreEntityType {
    STORE,
    USER_STORE,
    SESSION_STORE
}
