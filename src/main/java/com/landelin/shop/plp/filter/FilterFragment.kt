/*
 * Shows a bottom-sheet filter editor for a product list. It loads the applied filters from the
 * navigation arguments into the view model and re-requests products after every change. Taps
 * arrive through the adapter callback, chip close icons and the two clear actions. Each of them
 * changes `viewModel.filterModels` and the category selection (`selectedModel`, `selectedChild`,
 * `query`), then calls `applyFilterRequest(buildFilterRequest())`. The `filterLiveData` observer
 * turns the result back on, carries earlier selections over and syncs the chip group with the
 * selected children. The apply button packs the state into a fragment result and navigates up.
 * Injection in `onAttach` must come before the view model is first used, because its factory reads
 * the injected repository.
 */
package com.landelin.shop.plp.filter

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.extensions.viewModelBuilderFragmentScope
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.product.ProductsListRepository
import com.landelin.repositories.product.productmodel.ProductsFilterRequest
import com.landelin.reusuableui.utils.ButtonStylingUtility
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentFilterBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.model.filter.FilterChildModel
import com.landelin.shop.model.filter.FilterModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * Selection state is split between fragment fields and the view model, and every view access goes
 * through the nullable `binding`.
 */
class FilterFragment : BottomSheetDialogFragment() {
    /**
     * Set in `onCreateView` and cleared in `onDestroyView`, so it is null whenever no view exists.
     */
    var binding: FragmentFilterBinding? = null
    private var adapter: FilterAdapter? = null
    /**
     * Sent as the request query only when `categoryId` is empty.
     */
    private var searchKeyword: String? = ""

    /**
     * Replaced from the view model on each result, then extended with carried-over children; its
     * size gives the returned `filterCount`.
     */
    private var selectedFilterChildren: ArrayList<FilterChildModel>? = null
    /**
     * Category children picked in this session that still need or have a chip; chip closing and
     * both clear actions remove entries.
     */
    var pendingChipItems: ArrayList<FilterChildModel>? = ArrayList()
    /**
     * When non-empty it hides the category filter, blanks the request query and is sent as
     * `familyId`.
     */
    private var categoryId: String = ""

    private val args: FilterFragmentArgs by navArgs()
    private var storeId: String? = ""
    /**
     * Incoming sort value, used to preselect the sort option and turned into a label by
     * `getSortLabel` for requests and the result.
     */
    internal var selectedSort: String? = ""
    /**
     * One shared 200 ms transition animates both the chip group and the list when chips are added
     * or removed.
     */
    val transitionSet: TransitionSet = AutoTransition().setDuration(200)


    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var productsListRepository: ProductsListRepository

    /**
     * The factory reads `productsListRepository`, so the first access must follow the injection in
     * `onAttach`; `onCreateView` is the first place it is touched.
     */
    val viewModel by viewModelBuilderFragmentScope {
        FilterViewModel(Dispatchers.Main, Dispatchers.IO, productsListRepository)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).provideShopComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Show and back-key handling are delegated to listener objects that hold this fragment.
        dialog.setOnShowListener(BottomSheetShowListener(this))

        dialog.setOnKeyListener(BackKeyListener(this))

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentFilterBinding.inflate(inflater, container, false)
        // With no item animator, `notifyItemChanged` redraws rows in place without change
        // animations.
        binding?.recyclerView?.itemAnimator = null

        viewModel.selectedTitle = getString(R.string.shop_filter_title_sort_by)
        viewModel.filterSortByMap = viewModel.buildSortByMap(resourceProvider)
        viewModel.buildSortByMap(resourceProvider)

        // A missing applied data or categoryID leaves categoryId empty, as does a categoryID that
        // renders as empty text.
        categoryId = args.appliedFilterData?.categoryID?.toString().orEmpty()
        // A category that came in from the arguments is not offered as a filter group again.
        viewModel.hideCategoryFilter = categoryId.isNotEmpty()
        storeId = args.appliedFilterData?.storeId
        selectedSort = args.appliedFilterData?.selectedSort
        searchKeyword = args.appliedFilterData?.searchKeyWord
        // The copied list has each group collapsed, and the same instance becomes both
        // `filterModels` and `pendingFilters`, so changes made through one reference are seen
        // through the other.
        args.appliedFilterData?.filterList?.toCollection(ArrayList())?.let {
            it.forEach{ filterModel->
                filterModel.isExpanded = false
            }
            viewModel.filterModels = it
            viewModel.pendingFilters = it
        }
        viewModel.label = args.appliedFilterData?.facet

        // Restores the category selection from "Shop by Category" groups. If several children are
        // marked selected, the last one visited ends up in `selectedChild`, and `selectedModel` is
        // a copy of its group.
        viewModel.filterModels?.takeIf { it.isNotEmpty() }?.takeIf { list ->
            list.any { it.title == "Shop by Category" }
        }?.let { categoryFilterList ->
            categoryFilterList.takeIf { it.isNotEmpty() }?.filter { it.title == "Shop by Category" }
        }?.forEach { categoryFilterModel ->
                categoryFilterModel.childItemList?.forEach { categoryFilterChild ->
                    categoryFilterChild.takeIf { it.isSelected == true }?.also {
                        viewModel.selectedChild = it
                        viewModel.selectedModel = categoryFilterModel.copy()
                    }
                }
            }

        // Child-tap callback. It gets a parent index, a child index and the tapped child.
        // Out-of-range indices or an empty child list skip the state update, but the row refresh
        // and the new request still run.
        adapter =
            FilterAdapter(::filterChildSelectionListener, ::filterHeaderSelectionListener) { filterParentModelIndex, filterChildModelIndex, childItem ->
                viewModel.filterModels?.getOrNull(filterParentModelIndex)?.takeIf { it.childItemList.isNullOrEmpty().not() }?.childItemList?.getOrNull(filterChildModelIndex)
                    ?.let {
                        // Multi-select groups allow any number of selected children, so only the
                        // tapped child changes.
                        if (viewModel.filterModels?.getOrNull(filterParentModelIndex)?.isMultiSelect == true) {
                            // Multi-select: take over the selection state of the tapped child
                            it.isSelected = childItem.isSelected
                        // A child that was just deselected loses its chip; chips are tagged with
                        // child keys.
                        if(it.isSelected==false)
                        {
                            removeChipByTag(childItem.key.toString())
                        }
                            // The group's summary key and title are rebuilt from whatever children
                            // are still selected.
                            viewModel.filterModels?.getOrNull(filterParentModelIndex)?.selectedChildKey =  viewModel.findSelectedKey(viewModel.filterModels?.getOrNull(filterParentModelIndex)?.childItemList, "", true)
                            viewModel.filterModels?.getOrNull(filterParentModelIndex)?.selectedChildTitle =  viewModel.findSelectedTitle(viewModel.filterModels?.getOrNull(filterParentModelIndex)?.childItemList, "", true)

                        } else {
                            // Single-select branch: every other child in the group is cleared
                            // first.
                            viewModel.filterModels?.getOrNull(filterParentModelIndex)?.childItemList
                                ?.apply {
                                    this.forEachIndexed { index, childFilterItem ->
                                        if (index != filterChildModelIndex) {
                                            // `DEFAULT_INDEX` is 0, so this comparison is false.
                                            childFilterItem.isSelected = DEFAULT_INDEX == 1
                                        }
                                    }
                                }
                            // The parent title stamped here is what the pending-chip removal and
                            // the category check below match on.
                            viewModel.filterModels?.getOrNull(filterParentModelIndex)?.childItemList?.get(
                                filterChildModelIndex
                            )?.parentTitle = viewModel.filterModels?.getOrNull(filterParentModelIndex)?.title
                            // Sort options never get a chip: the flag is false only when the group
                            // title equals the sort-by string.
                            viewModel.filterModels?.getOrNull(filterParentModelIndex)?.childItemList?.get(
                                filterChildModelIndex
                            )?.shouldAddToChip =
                                viewModel.filterModels?.getOrNull(filterParentModelIndex)?.title != getContext()?.getString(
                                    R.string.shop_filter_title_sort_by
                                )

                            viewModel.filterModels?.getOrNull(filterParentModelIndex)?.selectedChildKey =
                                childItem.key
                            viewModel.filterModels?.getOrNull(filterParentModelIndex)?.selectedChildTitle =
                                childItem.childTitle
                            // Keeps at most one pending chip per group title, so picking a second
                            // category replaces the first chip.
                            if(pendingChipItems?.isNotEmpty() == true) {
                                pendingChipItems?.removeIf { it.parentTitle == viewModel.filterModels?.get(filterParentModelIndex)?.title }
                            }
                            // A category pick becomes the category selection. `query` takes the
                            // group's `selectedChildKey`, which was set to `childItem.key` just
                            // above.
                            if(viewModel.filterModels?.getOrNull(filterParentModelIndex)?.childItemList?.get(filterChildModelIndex)?.parentTitle== "Shop by Category") {
                                pendingChipItems?.add(childItem)
                                viewModel.filterModels?.getOrNull(filterParentModelIndex)?.apply {
                                    viewModel.selectedModel = this
                                    viewModel.selectedChild = childItem
                                    viewModel.query = selectedChildKey
                                }
                            }
                        }
                    }
                // Every tap refreshes the row and fetches again, so the apply button's count
                // follows the current selection.
                adapter?.notifyItemChanged(filterParentModelIndex)
                applyFilterRequest(buildFilterRequest())
            }


        binding?.recyclerView?.adapter = adapter

        // Runs when products arrive. It turns the apply button back on and rebuilds the chip group
        // to match the selections.
        viewModel.filterLiveData.observe(viewLifecycleOwner) { result ->
            binding?.progressBar?.visibility = View.GONE
            binding?.applyButton?.visibility = View.VISIBLE
            ButtonStylingUtility.styleButtonWithContentText(
                requireContext(),
                binding?.applyButton,
                true,
                getString(
                    R.string.results, viewModel.productCount
                )
            )

            // A fresh list from the view model; later steps append to it.
            selectedFilterChildren = viewModel.getSelectedFilterChildren()

            // Preselect the incoming sort option when the sort filter has no selection yet
            val sortFilterModel = viewModel.filterModels?.find { it.title == "Sort By" }
            // Preselects sorting only when the sort group has neither key nor title and a sort
            // value came in. The option whose title equals the key found for `selectedSort` in the
            // sort map is then marked selected.
            if(sortFilterModel?.selectedChildKey==null&&sortFilterModel?.selectedChildTitle==null&&!selectedSort.isNullOrEmpty()) {
                sortFilterModel?.selectedChildKey = viewModel.findKeyByValue(selectedSort, viewModel.buildSortByMap(resourceProvider))
                sortFilterModel?.selectedChildTitle = viewModel.findKeyByValue(selectedSort, viewModel.buildSortByMap(resourceProvider))

                sortFilterModel?.childItemList?.forEach{ sortModel->
                    if(sortModel.childTitle==viewModel.findKeyByValue(selectedSort, viewModel.buildSortByMap(resourceProvider))) {
                        sortModel.isSelected = true
                        sortModel.shouldAddToChip  = true
                    }
                }
            }

            // Carry the previously applied selections over to the freshly loaded filters
            viewModel.pendingFilters?.takeIf { it.isNotEmpty() }?.forEach { selectedModel ->
                selectedModel.childItemList?.forEach { selectedChild ->
                    if (selectedChild.isSelected == true) {
                        viewModel.filterModels
                            ?.find { it.attrIdentifier == selectedModel.attrIdentifier }
                            ?.let { matchingFilter ->
                                matchingFilter.childItemList?.find { it.key == selectedChild.key }
                                    ?.let { matchingChild ->
                                        matchingChild.shouldAddToChip = true
                                        matchingChild.isSelected = true
                                        if (selectedModel.title.isNullOrEmpty()) selectedModel.title =
                                            matchingFilter.title
                                        if (selectedChild.childTitle.isNullOrEmpty()) selectedChild.childTitle =
                                            matchingChild.childTitle
                                        selectedModel.isMultiSelect = matchingFilter.isMultiSelect
                                        if (selectedModel.isMultiSelect == false) {
                                            if (matchingFilter.selectedChildTitle.isNullOrEmpty()) {
                                                matchingFilter.selectedChildTitle =
                                                    selectedChild.childTitle
                                                matchingFilter.selectedChildKey = selectedChild.key
                                            }
                                        }
                                        // Keys are compared so that a child already listed is not
                                        // counted twice in `filterCount`.
                                        if (selectedFilterChildren?.none { it.key == selectedChild.key } == true) {
                                            selectedFilterChildren?.add(selectedChild)
                                        }
                                    }
                            }

                    }

                }
                // Emptying the children after processing means a later emission finds nothing left
                // to carry over from this entry.
                selectedModel.childItemList = ArrayList()

            }

            val selectedParentChildren: List<FilterChildModel> = selectedFilterChildren?: listOf()
            // Chip candidates are the selected children, the pending category chips and the
            // current category child, with duplicates removed by equality.
            val currentChips: MutableList<FilterChildModel> = mutableListOf<FilterChildModel>().apply {
                addAll(selectedParentChildren)
                addAll(pendingChipItems ?: ArrayList())
                viewModel.selectedChild?.let { add(it) }
            }.distinct().toCollection(ArrayList())

            // The clear-chips link shows when any selected child is flagged for a chip or a
            // category child is set.
            if (viewModel.getSelectedFilterChildren().any { it.shouldAddToChip == true }.not() && viewModel.selectedChild == null) {
                binding?.clearChipsText?.visibility = View.GONE
            } else {
                binding?.clearChipsText?.visibility = View.VISIBLE
            }


            currentChips.forEachIndexed {index, childItem ->
                if(currentChips.isNotEmpty()) {

                    // A chip is added only for flagged children whose key is not yet the tag of an
                    // existing chip, so repeated emissions do not duplicate chips.
                    if (binding?.chipGroup?.children?.any { it.tag == childItem.key } != true && currentChips[index].shouldAddToChip==true) {
                        val chip = layoutInflater.inflate(
                            R.layout.item_filter_child,
                            binding?.chipGroup,
                            false
                        ) as Chip
                        // Both containers animate because adding a chip can change the sheet's
                        // layout.
                        TransitionManager.beginDelayedTransition(binding?.recyclerView, transitionSet)
                        TransitionManager.beginDelayedTransition(binding?.chipGroup, transitionSet)
                        chip.text = currentChips[index].childTitle
                        chip.tag = currentChips[index].key
                        binding?.chipGroup?.addView(chip)
                        // Close icon: the chip flag is cleared wherever the child is held. Each
                        // group holding the key is deselected, and a category group also drops the
                        // category selection. The group's summary is recomputed, then the chip is
                        // hidden and products are fetched again.
                        chip.setOnCloseIconClickListener {
                            currentChips.filter { it.key == childItem.key }.forEach { child ->
                                pendingChipItems?.find { it.key == child.key }?.shouldAddToChip = false
                                viewModel.selectedModel?.childItemList?.find { it.key == child.key }?.shouldAddToChip = false
                                viewModel.selectedChild?.shouldAddToChip = false
                            }
                            viewModel.filterModels?.filter { it.childItemList?.any { child -> child.key == childItem.key } == true }
                                ?.forEach { filter ->
                                    if(filter.title == "Shop by Category") {
                                        viewModel.selectedChild = null
                                        viewModel.query = null
                                        viewModel.selectedModel = null
                                    }
                                    filter.childItemList?.find { it.key ==  childItem.key }?.isSelected = false
                                    filter.childItemList?.find { it.key ==  childItem.key }?.shouldAddToChip = false
                                    removeChipByTag(childItem.key?: "")
                                    filter.selectedChildKey = viewModel.findSelectedKey(filter.childItemList, "", true)
                                    filter.selectedChildTitle = viewModel.findSelectedTitle(filter.childItemList, "", true)
                                    pendingChipItems?.find { it.key ==  childItem.key }?.let { pendingChipItems?.remove(it) }
                                }
                            it.visibility = View.GONE
                            pendingChipItems?.remove(childItem)
                            applyFilterRequest(buildFilterRequest())
                           }

                    }
                }
            }

            // Chips whose tag is not a current candidate key are removed. With no chips at all,
            // the clear-chips link is hidden.
            binding?.chipGroup?.takeIf { it.children.count() != 0 }?.let { chipGroup ->
                chipGroup.children.toList().forEach { chip ->
                    if(currentChips.none { it.key == chip.tag as String? })
                        removeChipByTag(chip.tag.toString())
                }
            }?:run {
                binding?.clearChipsText?.visibility =
                    View.GONE
            }

            // Label and accessibility text both show the latest product count.
            binding?.applyButton?.run {
                text = (getString(
                    R.string.results, viewModel.productCount
                ))
                isClickable = true
                contentDescription = (getString(
                    R.string.results, viewModel.productCount
                ))
            }
            adapter?.submitList(result)

        }

        // Clear all: every child is deselected and the category selection, pending state and store
        // facet label are reset, then a fresh request is sent.
        binding?.clearAllText?.setOnClickListener {
            viewModel.query = null
            viewModel.selectedModel = null
            viewModel.selectedChild = null
            viewModel.label = ""
            viewModel.pendingFilters?.clear()
            viewModel.filterModels?.forEach { filterModel ->
                filterModel.childItemList?.forEach { child ->
                    child.isSelected = DEFAULT_INDEX == 1
                    child.shouldAddToChip = DEFAULT_INDEX == 1
                }
                filterModel.selectedChildKey = viewModel.findSelectedKey(filterModel.childItemList, "", true)
                filterModel.selectedChildTitle = viewModel.findSelectedTitle(filterModel.childItemList, "", true)
            }
            adapter?.notifyDataSetChanged()
            pendingChipItems?.clear()
            applyFilterRequest(buildFilterRequest())
            binding?.chipGroup?.removeAllViews()
        }

        // Clear chips does the same deselection but keeps `viewModel.label`, so the store facet
        // stays in the next request.
        binding?.clearChipsText?.setOnClickListener {
            viewModel.query = null
            viewModel.selectedModel = null
            viewModel.selectedChild = null
            pendingChipItems?.clear()
            viewModel.pendingFilters?.clear()
            viewModel.filterModels?.forEach { filterModel ->
                filterModel.childItemList?.forEach { child ->
                    child.isSelected = DEFAULT_INDEX == 1
                    child.shouldAddToChip = DEFAULT_INDEX == 1
                }
                filterModel.selectedChildKey = viewModel.findSelectedKey(filterModel.childItemList, "", true)
                filterModel.selectedChildTitle = viewModel.findSelectedTitle(filterModel.childItemList, "", true)
            }
            adapter?.notifyDataSetChanged()
            binding?.chipGroup?.removeAllViews()
            binding?.clearChipsText?.visibility = View.GONE
            applyFilterRequest(buildFilterRequest())

        }
        binding?.applyButton?.setOnClickListener {
            returnFilterResult()
        }

        // The first request runs when the view is created, so the sheet opens with current counts.
        applyFilterRequest(buildFilterRequest())
        viewModel.run {
            // The view model gets the injected analytics manager, which is set to no debug
            // logging.
            this.analyticsManager = this@FilterFragment.analyticsManager
        }
        viewModel.analyticsManager?.setDebugLogging(false)
        return binding?.root
    }

    /**
     * Builds a map from `attrIdentifier` to child keys; groups without an identifier are skipped.
     * A multi-select group sends all selected keys and is left out when none are selected. A
     * single-select group sends its `selectedChildKey`. For example, a multi-select group with two
     * of three children selected maps to those two keys.
     */
    fun buildFilterRequest(): ProductsFilterRequest {
        val productsFilterRequest = HashMap<String, Array<String?>>()

        viewModel.filterModels?.forEach { filterModel ->
            if (filterModel.attrIdentifier != null) {
                if (filterModel.isMultiSelect == true) {
                    filterModel.childItemList?.let {
                        it.filter { filterChild -> filterChild.isSelected == true }
                    }?.map { filterChild ->
                        filterChild.key
                    }?.toTypedArray().takeIf { it?.isNotEmpty() == true }?.let {
                        filterModel.attrIdentifier?.let { attrIdentifier ->
                            productsFilterRequest[attrIdentifier] = it
                        }
                    }
                } else {
                    filterModel.selectedChildKey?.let {
                        filterModel.attrIdentifier?.let { attrIdentifier ->
                            productsFilterRequest[attrIdentifier] = arrayOf<String?>(it)
                        }
                    }
                }
            }
        }

        // A non-empty store facet label is sent under "facetStore".
        viewModel.label?.takeIf { !it.isNullOrEmpty() }?.let {
            productsFilterRequest["facetStore"] = arrayOf(viewModel.label)
        }

        // The category is sent under "facetCatgroup", taking `query` first and otherwise
        // `selectedModel`'s key. If both are empty, the entry holds only null, which
        // `filterNotNull` below turns into an empty array.
        if (!viewModel.query.isNullOrEmpty() || viewModel.selectedModel != null) {
            productsFilterRequest["facetCatgroup"] = arrayOf(
                if (!viewModel.query.isNullOrEmpty()) viewModel.query
                else viewModel.selectedModel?.selectedChildKey
            )
        }
        // Page 0 (`DEFAULT_INDEX`) with 50 items. A category id blanks the search query and
        // becomes `familyId`; an empty id sends null.
        return ProductsFilterRequest(
            pageNumber = DEFAULT_INDEX,
            pageSize = 50,
            storeNumber = storeId ?: "",
            selectedSort = viewModel.getSortLabel(selectedSort.orEmpty()),
            query = if (categoryId.isNotEmpty()) "" else searchKeyword,
            chainStoreId = getString(R.string.env_entire_chain_store_id),
            filter = HashMap<String, Array<String>?>(productsFilterRequest.mapValues { it.value.filterNotNull().toTypedArray() }),
            familyId = categoryId.ifEmpty { null })
    }

    /**
     * The button stays unclickable with a progress bar until the `filterLiveData` observer turns
     * it back on.
     */
    fun applyFilterRequest(filterRequest: ProductsFilterRequest) {
        ButtonStylingUtility.styleButtonWithContentText(
            requireContext(),
            binding?.applyButton,
            false, getString(R.string.shop_filter_action_applying_filters)
        )
        binding?.applyButton?.isClickable = false
        binding?.applyButton?.text = getString(R.string.shop_filter_action_applying_filters)
        binding?.progressBar?.visibility = View.VISIBLE
        viewModel.getProductList(filterRequest)
    }

    /**
     * Chip tags are child keys, so a key finds its chip; a missing tag does nothing.
     */
    private fun removeChipByTag(tag: String) {
        binding?.chipGroup
            ?.findViewWithTag<View?>(tag)
            ?.let { chip ->
                TransitionManager.beginDelayedTransition(binding?.chipGroup, transitionSet)
                binding?.chipGroup?.removeView(chip)
            }
    }

    /**
     * Adapter selection hook that does nothing here.
     */
    private fun filterChildSelectionListener(listOfFilterClass: FilterModel) = Unit

    /**
     * Toggles the group's expansion from the item's current state; positions outside the adapter's
     * count are ignored.
     */
    private fun filterHeaderSelectionListener(position: Int, item: FilterModel) {
        if (position < (adapter?.itemCount ?: 0)) {
            viewModel.filterModels?.getOrNull(position)?.isExpanded = !item.isExpanded
            adapter?.notifyItemChanged(position)
        }
    }

    /**
     * Builds the result bundle in order: category model placed into the list, children completed,
     * sort label, list, count, request. Then it navigates back.
     */
    fun returnFilterResult() {
        val bundle = Bundle()
        // The stored category model replaces any group of the same title in the returned list.
        viewModel.selectedModel?.let { selected ->
            viewModel.filterModels?.removeAll { it.title == selected.title }
            // The category group moves to the end of the list, and the request built below reads
            // this reordered list.
            viewModel.filterModels?.add(selected)
        }

        // The category child counts towards `filterCount` even if the last result did not include
        // it.
        viewModel.selectedChild?.let {
            if (selectedFilterChildren?.contains(it) == false) {
                selectedFilterChildren?.add(it)
            }
        }

        // Maps the sort label back to its sort-map key. An unknown label gives an empty string and
        // a null label gives null.
        bundle.putString(
            "selected sort", viewModel.getSortLabel(selectedSort.orEmpty())?.let { sortLabel ->
                viewModel.buildSortByMap(resourceProvider).entries.firstOrNull { it.value == sortLabel }?.key ?: ""
            }
        )
        bundle.putParcelableArrayList("filterList", viewModel.filterModels)
        // A selected sort option is not counted as a filter
        val hasSortChild = selectedFilterChildren.orEmpty().any { model ->
            viewModel.buildSortByMap(resourceProvider)[model.childTitle] != null
        }
        bundle.putInt(
            "filterCount",
            if (hasSortChild) selectedFilterChildren.orEmpty().size - 1 else selectedFilterChildren.orEmpty().size
        )
        bundle.putParcelable("filterRequest", buildFilterRequest())
        // The listening screen reads this key; navigating up right after closes the sheet.
        setFragmentResult("bundle_filter_fragment_request", bundle)
        findNavController().navigateUp()
    }

    override fun onDestroyView() {
        // Dropping the binding here means the fragment keeps no view references once its view is
        // gone.
        binding = null
        super.onDestroyView()
    }

    private companion object {
        /**
         * Used as the page number and in `== 1` comparisons, which therefore yield false.
         */
        const val DEFAULT_INDEX = 0
    }
}
