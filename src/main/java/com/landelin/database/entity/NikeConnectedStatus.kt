/*
 * Connection states stored by BrandConnectedStatusEntity, whose default is NIKE_NOT_CONNECTED.
 */
package com.landelin.database.entity

enum class NikeConnectedStatus {
    NIKE_FEATURE_UNAVAILABLE,
    NIKE_CONNECTED,
    NIKE_NOT_CONNECTED,
    FAILURE
}
