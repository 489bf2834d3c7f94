/*
 * Outcomes of a connected-status check: feature unavailable, not connected, connected, or failure.
 */
package com.landelin.repositories.brands.models

import androidx.annotation.Keep

@Keep
sealed class BrandConnectedStatus {
	object NikeFeatureUnavailable : BrandConnectedStatus()
	object NikeNotConnected : BrandConnectedStatus()
	object NikeConnected : BrandConnectedStatus()
	object Failure : BrandConnectedStatus()
}
