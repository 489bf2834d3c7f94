/*
 * Lists the three order kinds an order value can take.
 */
package com.landelin.repositories.account.models

enum class OrderType {
    IN_STORE, ONLINE, BOPIS
}
