/*
 * Plain value, not a Room entity, with one text field per weekday.
 */
package com.landelin.database.entity

data class OperationalHours(
    val sunday: String,
    val monday: String,
    val tuesday: String,
    val wednesday: String,
    val thursday: String,
    val friday: String,
    val saturday: String,
)
