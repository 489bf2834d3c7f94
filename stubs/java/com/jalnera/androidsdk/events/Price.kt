// Stand-in for the renamed marketing SDK's Price (com.jalnera.androidsdk, not served by any
// registry): only the members this app calls.
package com.jalnera.androidsdk.events

import java.math.BigDecimal
import java.util.Currency

class Price private constructor(val price: BigDecimal, val currency: Currency) {
    class Builder(private val price: BigDecimal, private val currency: Currency) {
        fun build() = Price(price, currency)
    }
}
