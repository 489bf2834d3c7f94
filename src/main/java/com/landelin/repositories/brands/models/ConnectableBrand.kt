package com.landelin.repositories.brands.models

/**
 * A partner brand whose membership can be linked to the user's account; partnerName is the
 * partner's path segment on the connections endpoints.
 */
enum class ConnectableBrand(val partnerName: String) {
    NIKE("nike")
}
