/*
 * Immutable values for draw explanation content: dates, ship and pick-up texts, their show flags
 * and photoId.
 */
package com.landelin.shop.pdp.viewmodel

data class HowDrawWorksContent(
    val closeDate: String,
    val shipDescription: String,
    val pickUpInStoreDescription: String,
    val showShipContent: Boolean,
    val showPickUpContent: Boolean,
    val enterByDate: String,
    val photoId: String,
)
