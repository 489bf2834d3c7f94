/*
 * Reports a failed PKCE generation as a reason plus an optional exception.
 */
package com.evdedex.infra.model.errors

internal data class PkceGenerateError(
    val failureReason: String,
    val exception: Exception? = null
)
