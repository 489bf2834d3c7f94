/*
 * Result of a zipcode lookup: either a known code or Unknown.
 */
package com.landelin.core.location

sealed interface LastKnownZipcode {
    data class Known(val zipcode: String) : LastKnownZipcode
    object Unknown : LastKnownZipcode
}
