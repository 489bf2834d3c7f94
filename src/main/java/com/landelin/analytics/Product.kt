package com.landelin.analytics

/**
 * A product handed to the journey events (XdmEvents): its product code and display name. A product
 * without a code is not reported.
 */
data class Product(val code: String?, val name: String?)
