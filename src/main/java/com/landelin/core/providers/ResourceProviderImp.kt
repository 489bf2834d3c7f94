package com.landelin.core.providers

import android.app.Application
import androidx.core.content.ContextCompat
import com.landelin.core.R

internal class ResourceProviderImp(private val app: Application) : ResourceProvider {
    /**
     * Falls back to 0f when the id cannot be resolved, instead of throwing.
     */
    override fun getDimension(id: Int): Float = runCatching { app.resources.getDimension(id) }.getOrDefault(0f)
    /**
     * Not wrapped, so an unknown id throws.
     */
    override fun getFormattedString(id: Int, vararg arguments: Any): String = app.getString(id, *arguments)
    /**
     * Always reads the same color resource; yields 0 if it cannot be loaded.
     */
    override fun getColor(): Int = runCatching { ContextCompat.getColor(app, R.color.dcgsColorPrimary) }.getOrDefault(0)
    override fun getBoolean(id: Int): Boolean = runCatching { app.resources.getBoolean(id) }.getOrDefault(false)
    /**
     * Always uses the dcsg_months_badge plurals; quantity picks the plural form.
     */
    override fun getQuantityString2(quantity: Int, vararg arguments: Any): String = app.resources.getQuantityString(R.plurals.dcsg_months_badge, quantity, *arguments)
    override fun getInt(id: Int): Int = runCatching {
        // Callers also pass colour ids here (for spans); those give the colour value.
        if (app.resources.getResourceTypeName(id) == "color") ContextCompat.getColor(app, id) else app.resources.getInteger(id)
    }.getOrDefault(0)
    override fun getString(id: Int): String = app.getString(id)
    /**
     * Plural form of [id] for quantity; with no arguments the quantity itself fills the format.
     */
    override fun getQuantityString(id: Int, quantity: Int, vararg arguments: Any): String =
        if (arguments.isEmpty()) app.resources.getQuantityString(id, quantity, quantity)
        else app.resources.getQuantityString(id, quantity, *arguments)
    /**
     * Ids of the preference categories (brand, size, colour), in that order.
     */
    override fun getPreferenceIds(): List<Int> = app.resources.getIntArray(R.array.preference_category_ids).toList()
}
