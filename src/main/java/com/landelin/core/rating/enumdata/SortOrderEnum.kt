/*
 * Sort orders keyed by integer codes 0 to 3; fromValue returns the match, or null otherwise.
 */
package com.landelin.core.rating.enumdata

enum class SortOrderEnum(val sortValue: Int) {
    SORT_DESC(0),
    SORT_ASC(1),
    SORT_HIGHEST(2),
    SORT_LOWEST(3);

    companion object {
        fun fromValue(value: Int): SortOrderEnum? {
            return entries.find { it.sortValue == value }
        }
    }
}
