package com.landelin.shop.plp.filter

import android.view.View
import com.landelin.shop.model.filter.FilterChildModel
import java.util.function.Predicate

class FilterPredicate(
    private val target: Any,
    private val kind: Int
) : Predicate<Any?> {

    // Kinds 0 and 1 delegate to a wrapped function; any other kind matches a child's key against the view's tag
    override fun test(o: Any?): Boolean {
        // The target must match the kind, and other kinds need FilterChildModel input. A mismatch
        // throws ClassCastException. The key comparison ignores case.
        return when (kind) {
            0 -> (target as (Any?) -> Boolean).invoke(o)
            1 -> (target as (Any?) -> Boolean).invoke(o)
            else -> {
                val view = target as View
                (o as FilterChildModel).key.equals(view.tag as String?, ignoreCase = true)
            }
        }
    }
}
