package com.landelin.cart.checkout.fragments

/**
 * Sets the footnote text for each value received.
 */
class FootnoteObserver(val fragment: OrderConfirmationFragment) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        // A null footnote clears the text instead of keeping the previous one.
        val footNote = it ?: ""
        fragment.binding?.footnoteText?.text = footNote
    }
}
