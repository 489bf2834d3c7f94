/*
 * Sends the app's shopping activity to the Attentive tracker. initialize() builds an
 * AttentiveConfig and starts the shared AttentiveEventTracker. The event methods then build USD
 * Price and Item objects and record them on that tracker. The three event methods catch every
 * Throwable and pass its message to reportError, so tracking failures never reach callers.
 * identifyUser and getAttentiveConfig have no such guard and need initialize() to have run first.
 */
package com.landelin.core.engagement

import android.app.Application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.jalnera.androidsdk.AttentiveConfig
import com.jalnera.androidsdk.AttentiveEventTracker
import com.jalnera.androidsdk.AttentiveLogLevel
import com.jalnera.androidsdk.UserIdentifiers
import com.jalnera.androidsdk.events.AddToCartEvent
import com.jalnera.androidsdk.events.Item
import com.jalnera.androidsdk.events.Order
import com.jalnera.androidsdk.events.Price
import com.jalnera.androidsdk.events.ProductViewEvent
import com.jalnera.androidsdk.events.PurchaseEvent
import com.landelin.core.R
import com.landelin.core.engagement.models.EngagementItem
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.landelin.core.providers.ResourceProvider

import java.math.BigDecimal
import java.util.Currency

import javax.inject.Inject

class EngagementManagerImp @Inject constructor(
    private val app: Application,
    private val performanceMonitor: ApplicationPerformanceMonitor,
    private val resourceProvider: ResourceProvider,
) : EngagementManager, DefaultLifecycleObserver {

    /**
     * Set only by initialize(). Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var attentiveConfig: AttentiveConfig

    override fun addToCart(imageUrl:String?, eCode: String, sku: String, productPrice: String) {
        try {
        // toBigDecimal throws NumberFormatException for text such as "$12.99" or "", and the catch
        // below reports it under the AddToCartEvent tag.
        val price = Price.Builder(
            productPrice.toBigDecimal(),
            Currency.getInstance("USD")
        ).build()
        val item = Item.Builder(
            eCode,
            sku,
            price
        ).apply {
            if(imageUrl!=null) {
                productImage(imageUrl)
            }
        }.build()
        val addToCartEvent = AddToCartEvent.Builder().apply {
            items(
                listOf(
                    item
                )
            )
        }.build()
        AttentiveEventTracker.instance.recordEvent(addToCartEvent)
        } catch (p: Throwable){
            // A null exception message is reported as an empty string.
            reportError("AddToCartEvent", p.message?:"")
        }
    }

    override fun trackPurchase(
        orderID: String,
        items: List<EngagementItem>,
    ) {
       try {
           // If mapping any one item throws, the whole purchase event is dropped, not just that
           // item.
           AttentiveEventTracker.instance.recordEvent(
               PurchaseEvent.Builder(
                   items.map {
                       // BigDecimal.valueOf uses the Double's shortest decimal string, so 19.99
                       // stays exactly 19.99 instead of a long binary expansion.
                       val price = Price.Builder(
                           BigDecimal.valueOf(it.individualPrice),
                           Currency.getInstance("USD")
                       ).build()
                       Item.Builder(
                           it.eCode,
                           it.sku,
                           price
                       ).apply {
                           // Quantity is set only for purchase items; the add-to-cart and
                           // product-view items never call quantity().
                           quantity(it.quantity)
                       }.build()
                   },
                   Order.Builder(orderID).build()
               ).build()
           )
       } catch (p: Throwable){
           reportError("PurchaseEvent", p.message?:"")
       }
    }

    override fun getAttentiveConfig(): AttentiveConfig {
        return attentiveConfig
    }

    /**
     * There is no try/catch here, so calling this before initialize() throws at the final
     * updateUserIdentifiers call.
     */
    override fun identifyUser(email: String?, phone: String?) {
        val userIdentifier = UserIdentifiers.Builder().apply {
            // Null, empty and whitespace-only values are skipped and reported. The identifiers are
            // still built and applied even when both email and phone are missing.
            if (email != null && email.isNotBlank()) {
                withEmail(email)
            } else {
                reportError(
                    "AttentiveUserWithEmailNull",
                    "User has no email registered"
                )
            }
            if (phone != null && phone.isNotBlank()) {
                withPhone(phone)
            } else {
                reportError(
                    "AttentiveUserWithPhoneNumberNull",
                    "User has no phoneNumber registered"
                )
            }
        }.build()
        attentiveConfig.updateUserIdentifiers(userIdentifier)
    }

    override fun trackProductView(
        imageUrl:String?,
        eCode: String,
        productPrice: String,
        productUrl:String?,
    ) {
        try {
        val price = Price.Builder(
            productPrice.toBigDecimal(),
            Currency.getInstance("USD")
        ).build()
        // eCode fills both of the first two arguments here, whereas addToCart passes its separate
        // sku as the second.
        val item = Item.Builder(
            eCode,
            eCode,
            price
        ).apply {
            if(imageUrl != null) {
                productImage(imageUrl)
            }
        }.build()
        val productViewEvent = ProductViewEvent.Builder().apply {
            items(
                listOf(
                    item
                )
            )
            // Passed as-is, including null, unlike imageUrl, which is checked first.
            url(productUrl)
        }.build()
        AttentiveEventTracker.instance.recordEvent(productViewEvent)
        } catch (p: Throwable){
            reportError("ProductViewEvent", p.message?:"")
        }
    }

    /**
     * Every report uses the event name "Attentive", and the tag names the call that failed.
     */
    fun reportError(tag: String, message: String) {
        performanceMonitor.reportCustomEvent(
            tag,
            CustomPerformanceMonitorEvent.PerformanceEvent("Attentive", errorMessage = message)
        )
    }
    override fun initialize() {
        // The domain comes from a string resource, and the mode and log level are fixed at
        // production and verbose.
        attentiveConfig = AttentiveConfig.Builder()
            .applicationContext(app.applicationContext)
            .domain(resourceProvider.getString(R.string.attn_domain))
            .mode(
                AttentiveConfig.Mode.PRODUCTION
            )
            .logLevel(AttentiveLogLevel.VERBOSE)
            .build()

        // Starts the process-wide tracker instance that every event method records on.
        AttentiveEventTracker.instance.init(attentiveConfig)
    }

    /**
     * The lifecycle hook does nothing, so no tracker state is released on destroy.
     */
    override fun onDestroy(owner: LifecycleOwner) {
    }
}
