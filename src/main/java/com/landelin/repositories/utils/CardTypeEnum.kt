/*
 * Maps each card type to the short lowercase string code kept in its value.
 */
package com.landelin.repositories.utils

enum class CardTypeEnum(val value: String) {
    VISA("visa"),
    MASTERCARD("mc"),
    AMERICAN_EXPRESS("amex"),
    DISCOVER("discover"),
    DICKS_PLCC("synchrony_plcc"),
    DICKS_PL_MASTERCARD("synchrony_cbcc"),
    ERROR("error")
}
