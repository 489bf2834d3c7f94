// Stand-in for the renamed marketing SDK's ProductViewEvent (com.jalnera.androidsdk, not served by
// any registry): only the members this app calls.
package com.jalnera.androidsdk.events

class ProductViewEvent private constructor(val items: List<Item>, val url: String?) : Event() {
    class Builder {
        private var items: List<Item> = emptyList()
        private var url: String? = null

        fun items(items: List<Item>): Builder = apply { this.items = items.toList() }

        fun url(url: String?): Builder = apply { this.url = url }

        fun build(): ProductViewEvent {
            require(items.isNotEmpty()) { "items must not be empty" }
            return ProductViewEvent(items, url)
        }
    }
}
