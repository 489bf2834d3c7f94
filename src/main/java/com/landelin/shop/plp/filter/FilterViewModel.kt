/*
 * Loads a product list through the repository, rebuilds the filter groups shown on the filter
 * screen, and reports refinement changes to analytics. getProductList does the repository call on
 * the IO dispatcher and builds a sort-by group from filterSortByMap plus one group per facet. It
 * reads the current selection from the previous filterModels and only then replaces filterModels
 * and posts the new list to filterLiveData. The public lookup helpers and getSortLabel read that
 * same filterModels list, so their answers follow the most recent refresh. The companion object
 * maps sort labels to their numeric sort codes.
 */
package com.landelin.shop.plp.filter

import com.landelin.shop.R
import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.product.ProductsListRepository
import com.landelin.repositories.product.productmodel.ProductsFilterRequest
import com.landelin.shop.model.filter.FilterChildModel
import com.landelin.shop.model.filter.FilterModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterViewModel(
    mainDispatcher: CoroutineDispatcher,
    ioDispatcher: CoroutineDispatcher,
    private val productsListRepository: ProductsListRepository
) : BaseViewModel() {


    /**
     * One SupervisorJob is the parent for both scopes, so a failing child does not cancel its
     * siblings, and cancelling it in onCleared stops work in both scopes at once.
     */
    private val supervisorJob = SupervisorJob()

    val mainScope = CoroutineScope(mainDispatcher + supervisorJob)
    val ioScope = CoroutineScope(ioDispatcher + supervisorJob)

    override fun onCleared() {
        supervisorJob.cancel()
        super.onCleared()
    }

    /**
     * Observers get the rebuilt groups only after filterModels already holds the same list.
     */
    val filterLiveData =
        MutableLiveData<List<FilterModel>>()

    var productCount = 0
    var query: String? = null
    var label: String? = null
    var selectedTitle: String? = null
    var hideCategoryFilter: Boolean = false

    var selectedModel: FilterModel? = null
    var selectedChild: FilterChildModel? = null

    var analyticsManager: AnalyticsManager? = null

    /**
     * Maps each sort label shown to the user to its sort code. getSortLabel reads it, and
     * getProductList uses its keys as the sort rows.
     */
    var filterSortByMap: HashMap<String, String> = hashMapOf()

    var filterModels: ArrayList<FilterModel>? = null

    var pendingFilters = arrayListOf<FilterModel>()

    val selectedTitles = arrayListOf<String?>()
    val selectedValues = arrayListOf<String?>()

    /**
     * These hold the selection reported by the last analytics event, so the next event can report
     * what is new.
     */
    val excludedAttributes = arrayListOf<String?>()
    val excludedValues = arrayListOf<String?>()

    /**
     * Collects the selected rows across all groups: every checked row of a multi-select group, and
     * for a single-select group the row whose key equals selectedChildKey. Rows in a group whose
     * title contains "Sort By" get shouldAddToChip set to false as they are collected.
     */
    internal fun getSelectedFilterChildren(): ArrayList<FilterChildModel> {
        val selectedChildren = arrayListOf<FilterChildModel>()
        filterModels?.forEach { parent ->
            if (parent.isMultiSelect) {
                // Multi-select: include all selected rows
                parent.childItemList?.let { list ->
                    selectedChildren.addAll(list.filter { it.isSelected == true })
                }
            } else {
                // Single-select: match by key only
                parent.selectedChildKey?.let { selectedKey ->
                    parent.childItemList?.firstOrNull { it.key == selectedKey }?.let { selectedRow ->
                        selectedChildren.add(selectedRow)
                        if (parent.title?.contains("Sort By") == true) {
                            selectedRow.shouldAddToChip = false
                        }
                    }
                }
            }
        }
        return selectedChildren
    }


    /**
     * Returns the label stored for the sort group's selected key. For example, if the selected key
     * is not a key of filterSortByMap, or no group title matches selectedTitle, defaultName is
     * returned.
     */
    fun getSortLabel(defaultName: String): String {
        val sortList = filterSortByMap
        val key =
            filterModels?.find { it.title.equals(selectedTitle) }?.selectedChildKey
        return key?.let { sortList[it] } ?: defaultName
    }

    // === Helpers to find selected labels/keys ===
    private fun getSelectedChildTitle(
        selectedChild: List<FilterChildModel>?,
        attrName: String?,
        isMultiselect: Boolean
    ): String {
        // A multi-select group joins its checked titles, for example "Red, Blue". A single-select
        // group takes the stored title from the current filterModels. A multi-select group with
        // nothing checked returns "" and never reaches the single-select lookup.
        if (isMultiselect) {
            val checked = selectedChild?.filter { it.isSelected == true }
            if (!checked.isNullOrEmpty()) {
                return checked.joinToString(", ") { "${it.childTitle}" }
            }
        }
        if (!isMultiselect) {
            val fromFilters = filterModels?.find { it.title.equals(attrName) }?.selectedChildTitle
            if (!fromFilters.isNullOrEmpty()) return fromFilters
        }
        return ""
    }

    /**
     * Finds the Selected Key
     */
    fun findSelectedKey(
        selectedChild: List<FilterChildModel>?,
        attrName: String?,
        isMultiselect: Boolean
    ): String? {
        // For a multi-select group only the first checked row's key is returned, even when several
        // rows are checked.
        if (isMultiselect) {
            val checked = selectedChild?.find { it.isSelected == true }
            return checked?.key
        }
        return filterModels?.find { it.title.equals(attrName) }?.selectedChildKey

    }

    /** The title a group row shows for its selection; the filter screen calls it after a tap. */
    fun findSelectedTitle(selectedChild: List<FilterChildModel>?, attrName: String?, isMultiselect: Boolean): String =
        getSelectedChildTitle(selectedChild, attrName, isMultiselect)

    /** The sort options of [FilterViewModel.buildSortByMap], for callers holding the view model. */
    fun buildSortByMap(resourceProvider: ResourceProvider): LinkedHashMap<String, String> =
        FilterViewModel.buildSortByMap(resourceProvider)

    /**
     * Delegates to the companion function of the same name.
     */
    fun findKeyByValue(sortLabel: String?, map: LinkedHashMap<String, String>): String =
        FilterViewModel.findKeyByValue(sortLabel, map)

    /**
     * Reads the selected title of the group whose title equals selectedTitle, which is the sort
     * group built in getProductList.
     */
    @JvmName("findSelectedTitle")
    private fun getSelectedTitle(): String? {
        return filterModels?.find { it.title.equals(selectedTitle) }
            ?.selectedChildTitle
    }


    /**
     * To check whether the productAttribute is selected or not
     */
    private fun isChildSelected(
        attributeName: String?,
        attributeIdentifier: String?,
        value: String?
    ): Boolean {
        // The group must match both title and identifier, and the row is matched on its display
        // title, not its key. A missing group, a missing row or a null isSelected all give false.
        return filterModels?.find {
            it.title.equals(attributeName) && it.attrIdentifier.equals(attributeIdentifier)
        }?.let { model ->
            model.childItemList?.find {
                it.childTitle == value
            }?.let {
                it.isSelected ?: false
            } ?: false
        } ?: false
    }

    /**
     * Get the PLP ProductList
     * filters the list based on the Categories and build the filter for sortBy filter
     */
    fun getProductList(filter: ProductsFilterRequest) {
        mainScope.launch {
            // The repository call runs on the IO dispatcher while this coroutine suspends, and the
            // rest continues on the main dispatcher.
            val response = withContext(ioScope.coroutineContext) {
                productsListRepository.getProductsListData(filter)
            }

            // With a null response the count is 0 and the facet loop is skipped, so the list holds
            // only the sort group.
            productCount = response?.totalCount ?: 0
            val filterList = arrayListOf<FilterModel>()
            val sortChildList = arrayListOf<FilterChildModel>()
            // Each sort row uses its label as both key and title. It is marked selected when the
            // group titled selectedTitle with a null identifier already has that label checked.
            filterSortByMap.keys.forEach {
                sortChildList.add(FilterChildModel(it, it, isSelected = isChildSelected(selectedTitle, null, it)))
            }
            filterList.add(
                FilterModel(
                    selectedTitle,
                    false,
                    sortChildList,
                    selectedChildTitle = getSelectedTitle(),
                    selectedChildKey = getSelectedTitle()
                )
            )
            // Every selection check in this loop reads filterModels from the previous refresh,
            // because filterModels is replaced only after the loop.
            response?.facetVos?.forEach { facetVo ->

                if (facetVo.attributeIdentifier.equals("facetCatgroup")) {
                    // Called only for its side effects: each category value's raw value is copied
                    // into its key, and the value is replaced by the category name from
                    // categoryDetailsMap. The value becomes null when the map has no entry for it.
                    facetVo.valueList?.map { attributesModel ->
                        attributesModel.key = attributesModel.value
                        attributesModel.value =
                            response.categoryDetailsMap?.get(attributesModel.value)?.name
                    }
                } else {
                    // For other facets the key is the raw value, so key and value start out equal.
                    facetVo.valueList?.map { attributesModel ->
                        attributesModel.key = attributesModel.value
                    }
                }
                // The ratings facet is not offered as a filter
                if ("X_BazaarVoice_ratings_DSG" != facetVo.attributeIdentifier) {
                    // A row's key falls back to its value when the key is null.
                    val childItemList = facetVo.valueList?.map { productAttributeModel ->
                        FilterChildModel(
                            key = productAttributeModel.key ?: productAttributeModel.value,
                            childTitle = if (facetVo.attributeName == "Price") {
                                // Price values are turned into display titles. For example, "*-50"
                                // gives "Under $50", "100-*" gives "$100 above", and "25-50" gives
                                // "$25 - $50". A value with none of these forms gets an empty
                                // title.
                                when {
                                    productAttributeModel.value?.startsWith("*-") == true -> productAttributeModel.value!!.replace(
                                        "*-",
                                        "Under $"
                                    )

                                    productAttributeModel.value?.endsWith("-*") == true -> "$" + productAttributeModel.value!!.replace(
                                        "-*",
                                        " above"
                                    )

                                    // Only the first two parts of the split are used, so
                                    // "10-20-30" is shown as "$10 - $20".
                                    productAttributeModel.value?.contains("-") == true -> {
                                        val prices =
                                            productAttributeModel.value!!.split("-")
                                        val firstPrice = prices[0]
                                        val secondPrice = prices[1]
                                        "$" + firstPrice + " - $" + secondPrice
                                    }

                                    else -> ""
                                }
                            } else productAttributeModel.value,
                            isSelected = if (facetVo.attributeName == "Price") {
                                // Check if the price is selected
                                filterModels?.find { it.title.equals("Price") }?.childItemList?.find { childItem ->
                                    childItem.key == productAttributeModel.key && childItem.isSelected == true
                                }?.key != null
                            } else {
                                // Price rows are matched by key against the earlier Price group.
                                // All other rows are matched by their display value through
                                // isChildSelected.
                                isChildSelected(
                                    facetVo.attributeName,
                                    facetVo.attributeIdentifier,
                                    productAttributeModel.value
                                )
                            }
                        )

                    } ?: arrayListOf()
                    // A group is multi-select when attributeSelection equals 1. It stays expanded
                    // only if it is multi-select and the group with the same title was expanded
                    // before the refresh.
                    filterList.add(
                        FilterModel(
                            facetVo.attributeName,
                            facetVo.attributeSelection == 1,
                            childItemList,
                            facetVo.attributeIdentifier,
                            isExpanded = facetVo.attributeSelection == 1 && filterModels?.find {
                                it.title.equals(
                                    facetVo.attributeName
                                )
                            }?.isExpanded == true,
                            selectedChildTitle = getSelectedChildTitle(
                                childItemList,
                                facetVo.attributeName,
                                isMultiselect = facetVo.attributeSelection == 1,
                            ),
                            selectedChildKey = findSelectedKey(
                                childItemList,
                                facetVo.attributeName,
                                isMultiselect = facetVo.attributeSelection == 1,
                            )
                        )
                    )
                }
            }
            // When the flag is set, any group titled "Shop by Category" is dropped after the list
            // is built.
            if (hideCategoryFilter) {
                val shopByCategoryFilter: (FilterModel) -> Boolean = { filterModel ->
                    filterModel.title.equals("Shop by Category")
                }
                filterList.removeIf(shopByCategoryFilter)
            }
            // Both assignments happen on the main dispatcher, and filterModels is set first so
            // that code reacting to the LiveData reads the new groups.
            filterModels = filterList
            filterLiveData.value = filterList

            // Track filter change
            filterModels?.let { filtersList ->
                selectedValues.clear()
                selectedTitles.clear()
                // Every selected row adds its title to selectedValues. Its group title is added
                // only once, however many rows of that group are selected.
                filtersList.forEachIndexed { filterIndex, filter ->
                    filter.childItemList?.forEach { childItem ->
                        if (childItem.isSelected == true) {
                            // selectedValues and selectedTitles are rebuilt on each refresh
                            // from the current selection.
                            selectedValues.add(childItem.childTitle)

                            if (!selectedTitles.any { it.equals(filter.title) }) {
                                selectedTitles.add(filter.title)
                            }
                        }
                    }
                }

                // An event is sent only when at least one row is selected. The refinement
                // attribute and value are the first ones that were not in the previous report.
                if (selectedValues.isNotEmpty() || selectedTitles.isNotEmpty()) {
                    val refinementData = HashMap<String, String>()
                    refinementData["UpdateType"] = "Refinement"
                    refinementData["Conversational"] = "No"
                    refinementData["ProductCountTotal"] = productCount.toString()
                    refinementData["UpdateValue"] = ""
                    // For example, if the previous report held ["Color"] and the selection is now
                    // ["Color", "Size"], the attribute sent is "Size". When nothing is new, an
                    // empty string is sent.
                    val updatedRefinementAttribute = selectedTitles.firstOrNull { it !in excludedAttributes } ?: ""
                    refinementData["RefinementAttribute"] = updatedRefinementAttribute
                    val updatedRefinementValue = selectedValues.firstOrNull { it !in excludedValues } ?: ""
                    refinementData["RefinementValue"] = updatedRefinementValue

                    // No event is sent while analyticsManager is null, but the excluded lists
                    // below are still replaced.
                    analyticsManager?.trackActionWithData(
                        "FilterPage",
                        refinementData
                    )

                    // Update excluded lists
                    excludedAttributes.clear()
                    // After this the excluded lists mirror the current selection, so the next
                    // refresh reports only newer additions.
                    excludedAttributes.addAll(selectedTitles)

                    excludedValues.clear()
                    excludedValues.addAll(selectedValues)
                }
            }
        }
    }

    companion object {
        /**
         * A LinkedHashMap keeps insertion order, so the labels come out in the order added here.
         * Each label is paired with its sort code, from "0" to "7".
         */
        fun buildSortByMap(resourceProvider: ResourceProvider): LinkedHashMap<String, String> {
            val sortList = LinkedHashMap<String, String>()

            sortList[resourceProvider.getString(R.string.most_popular)] = "0"
            sortList[resourceProvider.getString(R.string.whats_new)] = "1"
            sortList[resourceProvider.getString(R.string.price_l_h)] = "2"
            sortList[resourceProvider.getString(R.string.price_h_l)] = "3"
            sortList[resourceProvider.getString(R.string.top_rated)] = "4"
            sortList[resourceProvider.getString(R.string.most_reviewed)] = "5"
            sortList[resourceProvider.getString(R.string.sale)] = "6"
            sortList[resourceProvider.getString(R.string.a_z)] = "7"

            return sortList
        }

        /**
         * Returns the first label whose sort code equals sortLabel. For example, "2" gives the
         * string for R.string.price_l_h. A null or unknown code gives "".
         */
        fun findKeyByValue(sortLabel: String?, map: LinkedHashMap<String, String>): String {
            val filteredMap = LinkedHashMap<String, String>()

            val entryIterator = map.iterator()
            while (entryIterator.hasNext()) {
                val entry = entryIterator.next()
                if (sortLabel == entry.value) {
                    filteredMap[entry.key] = entry.value
                }
            }
            return filteredMap.keys.firstOrNull() ?: ""
        }
    }
}
