/*
 * Carries one loyalty point rule's optional description; @Keep shields it from shrinking.
 */
package com.landelin.repositories.loyalty.model

import androidx.annotation.Keep

@Keep
data class ModernDetailPointRules(
	val description: String?,
)
