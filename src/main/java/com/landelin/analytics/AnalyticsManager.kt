/*
 * The analytics API the app uses. Its abstract members cover lifecycle, identity, tracking and
 * deep links. Its default methods map convenience names onto trackAction, trackState and
 * trackActionWithData, so implementations only supply the abstract members.
 */
package com.landelin.analytics

import android.content.Intent

interface AnalyticsManager {

    fun start()
    fun setDebugLogging(debug: Boolean)
    fun setPushToken(token: String)
    fun pauseLifecycle()
    fun setAthleteId(athleteId: String)
    /**
     * Like setAthleteId, this takes the athlete id as its argument.
     */
    fun clearAthleteId(athleteId: String)
    fun startAssuranceSession(url: String)
    fun trackStateWithData(state: String, data: Map<String, Any>)
    fun trackState(state: String)
    fun trackAction(action: String)
    /**
     * Values may be null here, unlike in trackStateWithData. trackPaymentEvent depends on this for
     * its nullable customerId, cartId, orderTotal and currency.
     */
    fun trackActionWithData(action: String, data: Map<String, Any?>)
    fun handleDeepLink(intent: Intent)

    /** Event and screen names the feature screens report: events are actions, screens are states. */
    fun trackEvent(event: String) = trackAction(event)
    fun trackEvent(event: String, data: Map<String, Any?>) = trackActionWithData(event, data)
    fun trackScreen(screen: String) = trackState(screen)
    /**
     * Identical to trackScreen; both record a state.
     */
    fun trackScreenView(screen: String) = trackState(screen)
    /**
     * Same result as trackEvent without data.
     */
    fun clickAction(action: String) = trackAction(action)

    /** The payment step of checkout, with the customer, billing address, total and the order lines. */
    fun trackPaymentEvent(
        customerId: String?,
        cartId: String?,
        customerType: String,
        firstName: String,
        lastName: String,
        email: String,
        phone: String,
        address1: String,
        address2: String,
        city: String,
        state: String,
        zip: String,
        country: String,
        orderTotal: String?,
        paymentType: String,
        orderSummary: List<Any>,
        currency: String?
    ) = trackActionWithData(
        "checkout:payment",
        mapOf(
            "customerId" to customerId, "cartId" to cartId, "customerType" to customerType,
            "firstName" to firstName, "lastName" to lastName, "email" to email, "phone" to phone,
            "address1" to address1, "address2" to address2, "city" to city, "state" to state,
            "zip" to zip, "country" to country, "orderTotal" to orderTotal, "paymentType" to paymentType,
            "orderSummary" to orderSummary, "currency" to currency
        )
    )

}
