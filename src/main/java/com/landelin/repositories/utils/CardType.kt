/*
 * Pairs each payment card type with its short code string.
 */
package com.landelin.repositories.utils

enum class CardType(val code: String) {
    VISA("visa"),
    MASTERCARD("mc"),
    AMERICAN_EXPRESS("amex"),
    DISCOVER("discover"),
    DICKS_PLCC("synchrony_plcc"),
    DICKS_PL_MASTERCARD("synchrony_cbcc"),
    ERROR("error")
}
