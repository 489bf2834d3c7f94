package com.evdedex.messaging.model

/**
 * One conversation field with its type, user id and role.
 */
data class ConversationField constructor(
    val field: String,

    /**
     * Type of the conversation field
     */
    val type: String,

    /**
     * The id of the user
     */
    val userId: String,

    val role: String

)
