/*
 * Closed set of outcomes a draw-entry flow can report; all but two are singleton objects, so they
 * carry no data and compare by identity.
 */
package com.landelin.shop.pdp.viewmodel

sealed interface DrawEntryEffect{
    object DrawEntrySuccess: DrawEntryEffect

    object SecondChanceDrawEntrySuccess : DrawEntryEffect

    object SecondChanceError : DrawEntryEffect

    object InventoryAvailable: DrawEntryEffect

    object InventoryNotAvailable : DrawEntryEffect

    object InventoryError : DrawEntryEffect

    object DeletePaymentError : DrawEntryEffect

    /**
     * A plain class with no fields, so each instance equals only itself and two OnError values
     * never compare equal.
     */
    class OnError() : DrawEntryEffect

    object RegularReservationError : DrawEntryEffect

    object CardRemoveSuccess : DrawEntryEffect

    object AuthorizationPendingError : DrawEntryEffect

    /**
     * The only case with data; equality compares payload.
     */
    data class Process3DSAuthorization(val payload: String): DrawEntryEffect
}
