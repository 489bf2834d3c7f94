package com.evdedex.lp_structured_content.ui.utils

/* Index mapping placeholder; invoking it always throws */
private class JSONUtilsOnEachIndex : (Int) -> Boolean {

    override fun invoke(element: Int): Boolean {
        // null!! throws NullPointerException on every call, so no value is ever returned.
        return null!!
    }
}
