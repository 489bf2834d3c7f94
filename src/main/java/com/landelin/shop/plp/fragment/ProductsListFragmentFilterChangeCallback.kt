package com.landelin.shop.plp.fragment

// Toggles the "ISA" filter so that its applied state follows the widget state.
internal class ProductsListFragmentFilterChangeCallback(
    private val fragment: ProductsListFragment
) : (Boolean) -> Unit {
	/**
	 * Toggles only when the widget and filter states differ, so a repeated call with the same
	 * state changes nothing.
	 */
	override operator fun invoke(isState: Boolean) {
        if (isState && !fragment.viewModel.activeFilters.contains("ISA")) {
            fragment.toggleFilter("ISA")
        } else if (!isState && fragment.viewModel.activeFilters.contains("ISA")) {
            fragment.toggleFilter("ISA")
        }
    }
}
