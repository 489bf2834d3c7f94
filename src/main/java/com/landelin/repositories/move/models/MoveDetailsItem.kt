package com.landelin.repositories.move.models

/**
 * One page of the move program's details: title, text and image url.
 */
data class MoveDetailsItem(
    val title: String,
    val description: String,
    val imageUrl: String
)
