/*
 * Holds a proxy's first name, last name and email, any of which may be null.
 */
package com.landelin.repositories.account.models

data class ProxyDetails (
	val firstName: String?,
	val lastName: String?,
	val email: String?
) {

}
