/*
 * Zone-less date and time fields describing one picked preview moment.
 */
package com.landelin.account.debug.view

data class PreviewDateDataSelected(
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int,
    val minutes: Int,
)
