/*
 * Star ratings with their numeric values, from five stars down to one.
 */
package com.landelin.core.rating.enumdata

enum class RatingEnum(val starValue: Int) {
    RATING_FIVE(5),
    RATING_FOUR(4),
    RATING_THREE(3),
    RATING_TWO(2),
    RATING_ONE(1),
}
