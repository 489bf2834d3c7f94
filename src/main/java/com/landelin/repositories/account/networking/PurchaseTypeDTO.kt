package com.landelin.repositories.account.networking

import androidx.annotation.Keep

/**
 * Where a purchase of the order history was made. A value the app doesn't know reads as null.
 */
@Keep
enum class PurchaseTypeDTO {
    ONLINE, IN_STORE
}
