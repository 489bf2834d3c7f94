/*
 * Names the three filter kinds: brand, gender and category.
 */
package com.landelin.repositories.sneaker.models

enum class SneakerFilterName {
    Brand,
    Gender,
    Category
}
