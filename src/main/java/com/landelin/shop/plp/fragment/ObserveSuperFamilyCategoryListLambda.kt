/*
 * Fills the product cache once from super-family data while a search query is active, then shows
 * the header and refreshes the adapter's first item.
 */
package com.landelin.shop.plp.fragment

class ObserveSuperFamilyCategoryListLambda(private val fragment: ProductsListFragment) :
    (ArrayList<Any>?) -> Unit {
    override fun invoke(data: ArrayList<Any>?) {
        with(fragment) {
            val showHeader = filterState.query.length > 0 &&
                    !data.isNullOrEmpty()
            if (showHeader) {
                val cache = cachedProducts
                // Later emissions are ignored once the cache holds items.
                if (cache.isEmpty()) {
                    // The non-null assertion holds because showHeader already required data to be
                    // non-empty.
                    cache.addAll(data!!)
                    setSuperFamilyVisible(showHeader)
                    productListAdapter.notifyItemChanged(0)
                }
            }
        }
    }
}
