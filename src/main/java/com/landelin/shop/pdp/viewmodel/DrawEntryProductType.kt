/*
 * Three singleton cases classifying a product for draw entry, matched exhaustively with when.
 */
package com.landelin.shop.pdp.viewmodel

sealed interface DrawEntryProductType{
    object RegularReservationProduct: DrawEntryProductType
    object SecondChanceProduct: DrawEntryProductType
    object NonReservationProduct: DrawEntryProductType


}
