/*
 * Link target and its title, both nullable, for a drop's call to action.
 */
package com.landelin.repositories.content.model

data class DropCTA(
        val link: String?,
        val linkTitle: String?
)
