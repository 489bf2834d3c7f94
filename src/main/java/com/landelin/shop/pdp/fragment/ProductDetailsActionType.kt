package com.landelin.shop.pdp.fragment

/** Modes of [ProductDetailsClickListener] that the rating and question headers use. */
object ProductDetailsActionType {
    const val VIEW_QUESTION = 9
    const val WRITE_REVIEW = 10
    const val ASK_QUESTION = 11
}
