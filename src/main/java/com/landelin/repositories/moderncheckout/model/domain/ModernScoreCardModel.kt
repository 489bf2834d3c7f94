/*
 * Score card holding only an optional number string, which may be null.
 */
package com.landelin.repositories.moderncheckout.model.domain

data class ModernScoreCardModel(
        val number: String?
)
