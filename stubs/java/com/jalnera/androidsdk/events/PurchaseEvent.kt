// Stand-in for the renamed marketing SDK's PurchaseEvent (com.jalnera.androidsdk, not served by any
// registry): only the members this app calls.
package com.jalnera.androidsdk.events

class PurchaseEvent private constructor(val items: List<Item>, val order: Order) : Event() {
    class Builder(private val items: List<Item>, private val order: Order) {
        fun build(): PurchaseEvent {
            require(items.isNotEmpty()) { "items must not be empty" }
            return PurchaseEvent(items.toList(), order)
        }
    }
}
