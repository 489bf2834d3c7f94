package com.landelin.shop.pdp.constants

/**
 * The words the personalization preview rejects, matched whole and ignoring case: the same list
 * as [PersonalizedProductConstant.restrictedWords].
 */
object PersonalizedProductConstants {
    val inappropriateWords: List<String>
        get() = PersonalizedProductConstant.restrictedWords.value
}
