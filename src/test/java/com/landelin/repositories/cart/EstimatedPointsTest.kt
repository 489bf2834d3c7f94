/*
 * Checks when checkout shows the estimated loyalty points card and what it holds: the card stays
 * hidden until the checkout flag is on and the shopper is signed in, and it needs the cart in the
 * summary. A guest cart with one shipped line and the SWING10 promo supplies the checkout data
 * passed to every call.
 */
package com.landelin.repositories.cart

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.landelin.repositories.BackendRule
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.cart.model.AddToCartRequest
import com.landelin.repositories.moderncart.state.ModernOrderSummaryState
import com.landelin.repositories.moderncheckout.model.domain.ModernCheckoutResponseState
import com.landelin.repositories.modernloyalty.model.ModernEstimatedPointsResult
import com.landelin.testing.TestApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class EstimatedPointsTest {
    @get:Rule val backend = BackendRule()
    private val graph by lazy { CartGraph(backend) }
    private val points get() = graph.estimatedPoints

    @After fun close() = graph.close()

    @Test
    fun checkoutShowsThePointsTheOrderWouldEarn() = runBlocking {
        graph.cart.addToCart(AddToCartRequest.Product("60000013", 1, AddToCartDeliveryMethod.ShipToMe), "")
        (graph.modernCheckout.getCheckoutForOrderSummary() as ModernOrderSummaryState.HasContent)
        // The summary call before this opens the checkout session the promo code is applied to; co
        // holds the shopper, cart and pricing fed to each points call.
        val co = (graph.modernCheckout.applyPromoCode("SWING10") as ModernCheckoutResponseState.Success).data
        val hide = ModernEstimatedPointsResult.HideEstimatedPointsCard
        // the card stays hidden while the checkout flag is off, and for guests
        assertEquals(hide, points.getEstimatedPoints(false, "STH", co.shopper, co.cart, co.pricing))
        // Only the checkout flag is set; the cart-screen flag stays off, which the call with true
        // further down relies on.
        FirebaseRemoteConfig.getInstance().fetch(mapOf("app_feature_flags_v3" to """{"estimated_points":{"show_in_checkout":true}}"""))
        assertEquals(hide, points.getEstimatedPoints(false, "STH", co.shopper, co.cart, co.pricing))

        // co was taken before sign-in and is reused, so the change comes from the signed-in
        // session; points round down, so the 494.99 order total gives 494 and the 549.99 line
        // gives 549.
        graph.signIn()
        // 549.99 less the 55.00 discount earns 494 points; each line's points come with it
        assertEquals(
            ModernEstimatedPointsResult.PointsStandardUser(
                494, arrayListOf("494 points on this order", "Discounts of $55.00 earn no points", "549 points on 60000013")
            ),
            points.getEstimatedPoints(false, "STH", co.shopper, co.cart, co.pricing)
        )
        // the cart screen has its own flag, and a summary without a cart shows nothing
        assertEquals(hide, points.getEstimatedPoints(true, "STH", co.shopper, co.cart, co.pricing))
        // Only the cart argument is null here; every other argument matches the call that showed
        // points.
        assertEquals(hide, points.getEstimatedPoints(false, "STH", co.shopper, null, co.pricing))
    }
}
