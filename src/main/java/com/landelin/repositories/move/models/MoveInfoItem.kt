package com.landelin.repositories.move.models

/**
 * One info row of the move dashboard, from remote config: icon (an image resource name or url)
 * and title.
 */
data class MoveInfoItem(
    val icon: String,
    val title: String
)
