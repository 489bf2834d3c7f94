/*
 * Lists the click events raised by the account card components. Reward and offer clicks carry
 * certificate details and expiration data, while points and QR clicks carry nothing.
 */
package com.landelin.account.authenticated.landing

sealed interface CardComponentEffect {
    data class OnRewardsClick(
        val expirationDate: String,
        val rewardAmount: Double,
        val rewardCertificateNumber: String,
        val onlineCertificateCode: String
    ) : CardComponentEffect
    data class OnOffersClick(
        val rewardCertificateCode: String,
        val expirationDate: String
    ) : CardComponentEffect
    object OnPointsClick : CardComponentEffect
    object OnQRCodeClick : CardComponentEffect
}
