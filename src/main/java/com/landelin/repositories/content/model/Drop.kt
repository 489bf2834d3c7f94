/*
 * Drop content for display, with every field nullable and untyped CTA entries.
 */
package com.landelin.repositories.content.model

data class Drop(
        val headline: String?,
        val subhead: String?,
        val mobileImg: String?,
        val cta: List<*>?
)
