/*
 * Wraps an optional AuthDetailsResponse, and @Keep preserves its names through code shrinking.
 */
package com.landelin.repositories.move.models

import androidx.annotation.Keep

@Keep
data class SaveAuthDetailsResponse(val response: AuthDetailsResponse?)
