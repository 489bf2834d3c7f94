package com.landelin.shop.pdp.constants

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Words that personalized text (balls, gear) may not contain. The list is not part of the app: it
 * is empty until the configuration that carries it is loaded and set here.
 */
object PersonalizedProductConstant {
    val restrictedWords: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
}
