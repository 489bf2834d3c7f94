/*
 * Names the availability kinds; DeliveryMethodServiceImpl branches on SDD, STH and BOPL.
 */
package com.landelin.repositories.delivery.enums

enum class AvailabilityTypeEnum {
    SELECT_STORE,
    SKU_UNRESOLVED,
    BOPL,
    BOPIS,
    IN_STORE_ONLY,
    STH,
    SDD,
    NONE,
    OUT_OF_STOCK
}
