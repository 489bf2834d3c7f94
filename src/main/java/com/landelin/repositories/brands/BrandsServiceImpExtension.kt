/*
 * Builds a one-entry Authorization map, so token abc becomes Bearer abc.
 */
package com.landelin.repositories.brands

import com.landelin.repositories.brands.service.BrandsServicesImp

fun BrandsServicesImp.authorizationHeaders(token: String): Map<String, String> {
	return mapOf("Authorization" to "Bearer $token")
}
