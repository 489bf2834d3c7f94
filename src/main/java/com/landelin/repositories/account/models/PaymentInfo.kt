/*
 * Wraps a single CardDTO as the value holding payment details.
 */
package com.landelin.repositories.account.models

data class PaymentInfo(
	val cardInformation : CardDTO
) {

}
