// Stand-in for the renamed marketing SDK's AddToCartEvent (com.jalnera.androidsdk, not served by
// any registry): only the members this app calls.
package com.jalnera.androidsdk.events

class AddToCartEvent private constructor(val items: List<Item>) : Event() {
    class Builder {
        private var items: List<Item> = emptyList()

        fun items(items: List<Item>): Builder = apply { this.items = items.toList() }

        fun build(): AddToCartEvent {
            require(items.isNotEmpty()) { "items must not be empty" }
            return AddToCartEvent(items)
        }
    }
}
