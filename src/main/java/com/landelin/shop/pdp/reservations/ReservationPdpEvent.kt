/*
 * Closed set of events that a reservation product page emits, so a consumer's when over them can
 * be exhaustive without an else branch.
 */
package com.landelin.shop.pdp.reservations

sealed interface ReservationPdpEvent {
    object EnterDrawClickListener : ReservationPdpEvent
    object ProgramTermsClickListener : ReservationPdpEvent
    object PrivacyPolicyClickListener : ReservationPdpEvent
    object TermsOfUseClickListener : ReservationPdpEvent
    object FAQClickListener : ReservationPdpEvent
    object SignInClickListener : ReservationPdpEvent
    /**
     * The only event that carries data: the link that was tapped.
     */
    data class ProductLinkClickListener(val link: String) : ReservationPdpEvent
    object NavigateToSizeChart : ReservationPdpEvent
    object DisplayProgress : ReservationPdpEvent
    object HideProgress : ReservationPdpEvent
    object OnLeaveDrawSuccess : ReservationPdpEvent
    object OnNikeConnect : ReservationPdpEvent
    object OnProductInformationClick : ReservationPdpEvent
}
