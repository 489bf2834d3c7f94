/*
 * Maps service DTOs to repository models, returning null for any preference or category that lacks
 * an id, name or description. toPreference passes each category to toCategory, which recurses into
 * nested categories.
 */
package com.landelin.repositories.preferences.service.models

import com.landelin.repositories.preferences.repository.models.Category
import com.landelin.repositories.preferences.repository.models.Option
import com.landelin.repositories.preferences.repository.models.Preference

fun CategoryDTO.toCategory(): Category? =
    if (id != null && name != null && description != null) {
        Category(
            id = id,
            name = name,
            description = description,
            options =
                options?.map {
                    // Elements may still be null when the list comes from deserialized JSON
                    if (it != null &&
                        it.id != null &&
                        it.value != null &&
                        it.description != null
                    ) {
                        // A missing imageName becomes an empty string, and options built here
                        // always have isNoPreference set to false.
                        Option(
                            id = it.id,
                            value = it.value,
                            description = it.description,
                            imageName = it.imageName ?: "",
                            isNoPreference = false
                        )
                    } else {
                        // An incomplete option stays as a null element instead of being removed,
                        // so the list keeps the same size as the DTO list.
                        null
                    }
                }?.toMutableList(),
            categories = categories?.map { it?.toCategory() },
        )
    } else {
        null
    }

fun PreferenceDTO.toPreference(): Preference? =
    if (id != null && name != null && description != null) {
        // firstCategoryId reads the raw first DTO, even if that DTO fails to map. It is 0 when the
        // list is null or empty or when that DTO has no id, so categories = [] gives 0.
        Preference(
            id = id,
            name = name,
            description = description,
            categories = categories?.map { it?.toCategory() },
            firstCategoryId = categories?.firstOrNull()?.id ?: 0
        )
    } else {
        null
    }
