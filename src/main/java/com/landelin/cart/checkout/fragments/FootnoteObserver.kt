/*
 * Shows incoming footnote text in the fragment's view, with null shown as empty text.
 */
package com.landelin.cart.checkout.fragments

class FootnoteObserver(val fragment: OrderConfirmationFragment) : Function1<String?, Unit> {
    override fun invoke(text: String?) {
        val footNote = text ?: ""
        fragment.binding?.footnoteText?.text = footNote
    }
}
