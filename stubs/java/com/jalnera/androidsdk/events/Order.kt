// Stand-in for the renamed marketing SDK's Order (com.jalnera.androidsdk, not served by any
// registry): only the members this app calls.
package com.jalnera.androidsdk.events

class Order private constructor(val orderId: String) {
    class Builder(private val orderId: String) {
        fun build() = Order(orderId)
    }
}
