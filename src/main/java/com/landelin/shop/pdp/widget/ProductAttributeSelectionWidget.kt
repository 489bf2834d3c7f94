/*
 * Lists a product's selectable attributes and reports each choice, with the resulting SKU state,
 * to a listener the caller supplies. The attribute state lives in a ProductAttributeViewModel
 * fetched from the view tree's ViewModelStore through the injected factory, so injection in init
 * has to happen before that view model is first used. The caller sets its listeners and then calls
 * setProductDetailResponse, which loads data once. The observed attribute LiveData builds the
 * adapter on its first emission and only refreshes it afterwards. Selection errors are shown by
 * setting an adapter flag, and the y position of the first unselected row can be asked for while
 * an analytics event is logged.
 */
package com.landelin.shop.pdp.widget

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.landelin.core.di.ViewModelFactory
import com.landelin.repositories.pdp.model.AttributeNameAndValue
import com.landelin.repositories.pdp.model.PdpViewDataModel
import com.landelin.repositories.pdp.sealed.ProductSkuState
import com.landelin.reusuableui.widget.BaseObservableConstraintView
import com.landelin.shop.R
import com.landelin.shop.databinding.ProductAttributeSelectionWidgetBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.adapter.ProductAttributeTitleAdapter
import com.landelin.shop.pdp.viewmodel.ProductAttributeViewModel
import javax.inject.Inject

class ProductAttributeSelectionWidget(
    context: Context,
    attrs: AttributeSet
) : BaseObservableConstraintView(context, attrs) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private var binding: ProductAttributeSelectionWidgetBinding? = null
    private var titleAdapter: ProductAttributeTitleAdapter? = null
    private var sizeChartClickListener: (() -> Unit)? = null
    /**
     * Receives the attribute name, the value and the resolved SKU state; name and value are empty
     * strings on the call made from setProductDetailResponse.
     */
    private var attributeSelectionListener: ((attributeName: String, attributeValue: String, resolution: ProductSkuState?) -> Unit)? =
        null

    /**
     * First access needs viewModelFactory injected and the view attached under a
     * ViewModelStoreOwner, because the store is asserted non-null.
     */
    private val productAttributeViewModel by lazy {
        ViewModelProvider(
            this@ProductAttributeSelectionWidget.findViewTreeViewModelStoreOwner()?.viewModelStore!!,
            viewModelFactory
        ).get(ProductAttributeViewModel::class.java)
    }

    /**
     * Fills viewModelFactory; the application context must implement ShopComponentProvider for
     * this cast to succeed.
     */
    init {
        (context.applicationContext as ShopComponentProvider).shopComponent().inject(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Until this runs, binding is null, so every attributeList access through binding does
        // nothing.
        binding = ProductAttributeSelectionWidgetBinding.bind(this)
    }

    override fun onLifecycleCreate() {
        // Each emission of the attribute list goes to setProductAttributes and is observed with
        // viewLifecycleOwner.
        productAttributeViewModel.attributesLiveData.observe(viewLifecycleOwner, {
            setProductAttributes(it)
        })
    }

    fun setOnAttributeSelectionListener(onAttributeSelectionListener: (String, String, ProductSkuState?) -> Unit) {
        attributeSelectionListener = onAttributeSelectionListener
    }

    fun setOnSizeChartClickListener(onSizeChartClickListener: () -> Unit) {
        sizeChartClickListener = onSizeChartClickListener
    }

    fun setProductDetailResponse(productDetailData: PdpViewDataModel) {
        // Loads only when no attributes are held yet, so a repeat call does not reload the data.
        if (productAttributeViewModel.attributesLiveData
                .value == null
        ) productAttributeViewModel.loadProductDetail(productDetailData)
        // Notifies even before any choice, so the caller gets the current SKU state; a listener
        // set after this call misses it.
        attributeSelectionListener?.invoke("", "", productAttributeViewModel.resolveSku())
    }

    override fun onLifecycleDestroy() {}

    private fun setProductAttributes(attributes: List<AttributeNameAndValue>) {
        // The first emission creates the adapter; later emissions only call notifyDataSetChanged
        // and do not submit the new list.
        titleAdapter?.notifyDataSetChanged() ?: run {
            // Lets the pool keep one spare view per attribute for view type 0, so 4 attributes
            // allow 4 recycled rows.
            binding?.attributeList?.recycledViewPool?.setMaxRecycledViews(0, attributes.size)
            titleAdapter = ProductAttributeTitleAdapter(
                onAttributeSelected = { _, selected ->
                    val (attributeName, attributeValue) = selected.name to selected.value
                    // select the value (which updates availability) and then inform listeners
                    productAttributeViewModel.selectAttribute(attributeName, attributeValue)
                    attributeSelectionListener?.invoke(
                        attributeName,
                        attributeValue,
                        productAttributeViewModel.resolveSku()
                    )
                    if (productAttributeViewModel.resolveSku() is ProductSkuState.SkuResolved) {
                        // Clears the error flag once a SKU resolves; the adapter is not notified
                        // here.
                        titleAdapter?.showSelectionError = false
                    }
                },
                onViewSizeChart = {
                    sizeChartClickListener?.invoke()
                }
            ).apply {
                submitList(attributes)
            }
            binding?.attributeList?.adapter = titleAdapter
        }
    }


    // Reports the first attribute without a selection and returns the y position of its row
    fun getPositionOfFirstUnselectedAttribute(): Float {
        // Returns 0f before inflation has bound the list.
        val recyclerView = binding?.attributeList ?: return 0f
        val position =
            productAttributeViewModel.attributesLiveData.value?.indexOfFirst {
                it.selectedAttributeIndex == -1
            } ?: 0
        val attribute =
            productAttributeViewModel.attributesLiveData.value?.getOrNull(position)
        // With every attribute chosen, position is -1, getOrNull gives null and no event is
        // logged.
        if (position != -1) {
            attribute?.displayTitle?.let {
                val eventParams = HashMap<String, Any?>()
                eventParams["ErrorMessage"] = productAttributeViewModel.resourceProvider.getString(
                    R.string.personalization_selection_require_alert,
                    it
                )
                productAttributeViewModel.analyticsManager.trackActionWithData(
                    "SiteError",
                    eventParams
                )
            }
        }
        // getChildAt counts only the children laid out now, so -1 or a row off screen gives null
        // and thus 0f.
        return recyclerView.getChildAt(position)?.y ?: 0f
    }
    companion object

    /** Shows the selection error on the attribute rows that are still unchosen. */
    fun setOnAttributeErrorText() = refreshAdapterState()

    /**
     * Turns the error flag on and redraws every row; before the adapter exists it does nothing.
     */
    fun refreshAdapterState() {
        titleAdapter?.showSelectionError = true
        titleAdapter?.notifyDataSetChanged()
    }
}
