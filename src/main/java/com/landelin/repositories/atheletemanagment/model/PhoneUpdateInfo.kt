/*
 * Non-null pair of identity id and phone, unlike the nullable response.
 */
package com.landelin.repositories.atheletemanagment.model

data class PhoneUpdateInfo(val identityId: String, val phone: String)
