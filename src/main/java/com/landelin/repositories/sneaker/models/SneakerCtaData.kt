/*
 * Holds a nullable link title and link. @Keep shields the class from code shrinking.
 */
package com.landelin.repositories.sneaker.models

import androidx.annotation.Keep

@Keep
data class SneakerCtaData(
    val linkTitle: String?,
    val link: String?,
)
