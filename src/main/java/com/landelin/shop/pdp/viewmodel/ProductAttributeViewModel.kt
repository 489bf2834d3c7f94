/*
 * Keeps track of which value the shopper has picked for each product attribute, works out which
 * values can still combine into an existing SKU, and turns a full choice into a SKU.
 * loadProductDetail seeds the list. selectAttribute sets one index and calls updateAvailability,
 * which recomputes availability and accessibility text, then drops selections that no longer fit.
 * updateSelectedAttributes either auto-selects and re-enters updateAvailability, or publishes
 * through both LiveData fields. Every method reads the published attributesLiveData list, and
 * resolveSku reads it last.
 */
package com.landelin.shop.pdp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.pdp.model.AttributeNameAndValue
import com.landelin.repositories.pdp.model.PdpViewDataModel
import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.repositories.pdp.model.ProductSkusModel
import com.landelin.repositories.pdp.model.SkuDefAttributesModel
import com.landelin.repositories.pdp.sealed.ProductSkuState
import com.landelin.shop.R
import com.landelin.shop.pdp.reservations.compose.SelectedAttribute
import com.landelin.shop.utils.ProductDetailUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProductAttributeViewModel @Inject constructor(
    val resourceProvider: ResourceProvider,
    val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    /**
     * Source of the SKUs that every availability check and resolveSku compare against, so it must
     * be set before those run.
     */
    var productData: ProductDataModel? = null
    val attributesLiveData = MutableLiveData<List<AttributeNameAndValue>>()
    /**
     * Holds one value per attribute for display: the chosen value, or a fallback when nothing is
     * chosen.
     */
    val selectedAttributesStateLiveData = MutableLiveData<SelectedAttributesState>()

    val selectedAttributesStateView: LiveData<SelectedAttributesState> = selectedAttributesStateLiveData

    fun loadProductDetail(productDetailData: PdpViewDataModel) {
        this.productData = productDetailData.product

        val attributesList = ProductDetailUtil.getAttributesList(productDetailData.product)

        /**
         * Resetting the selection of every attribute.
         */
        attributesList.forEach { it.selectedAttributeIndex = -1 }

        // Must run before any selectAttribute call, because selectAttribute returns early until a
        // list has been published here.
        updateSelectedAttributes(attributesList)
        // The key is matched against displayTitle, and the call does nothing when the product has
        // no colour value or no attribute with that title.
        selectAttribute("Color", productDetailData.productColor)

        //If the product has a skuId, select the attributes of that sku
        productDetailData.selectedSkuId?.let {
            // SKU ids are compared as strings because selectedSkuId is a String.
            val model = productData?.skus?.firstOrNull { productSkuModel -> productSkuModel.id.toString() == it }
            model?.skuDefAttributes?.forEach {
                // Each call re-runs availability, so a later pair can clear an earlier selection
                // when no SKU fits both.
                selectAttribute(it.name, it.value)
            }
        }
    }

    fun selectAttribute(key: String, value: String?) {

        if (value == null)
            return

        // Returns without effect while nothing has been published yet.
        val attributesList = attributesLiveData.value ?: return

        val index = attributesList.indexOfFirst { attribute -> attribute.displayTitle == key }
        if (index == -1)
            return

        val model = attributesList[index]
        // A value missing from the list gives -1, which clears this attribute's selection, and
        // availability is still recomputed.
        model.selectedAttributeIndex = model.attributeValues.indexOfFirst { it.value == value }

        updateAvailability(key, value, null)
    }

    fun updateAvailability(
        selectedName: String,
        selectedValue: String,
        attributeList: List<AttributeNameAndValue>?
    ) {
        // An explicit list wins over the published one. The auto-select path passes its list in
        // before publishing it.
        val attributesList = attributeList ?: attributesLiveData.value

        // Gathers the chosen value model of every attribute that has a selection.
        var selectedAttributesList = attributesList?.filter { it.selectedAttributeIndex != -1 }
        val selectedAvailableAttributes = ArrayList<SkuDefAttributesModel>()
        selectedAttributesList?.forEach {
            selectedAvailableAttributes.add(it.attributeValues[it.selectedAttributeIndex])
        }

        //validate previous selected values on unavailable attribute selection
        if (selectedAvailableAttributes.firstOrNull { !it.isAvailable } != null) {
            // Runs only when some chosen value is marked unavailable. Every chosen value of
            // another attribute is kept only if some SKU carrying it also carries all chosen
            // values not yet rejected. Example: with Colour=Red chosen and Size=L just picked, if
            // no SKU has both Red and L, Red is rejected. Checks run in order, so a rejected value
            // no longer counts for later ones.
            val itemsMismatchingPrevAttributesList = ArrayList<SkuDefAttributesModel>()
            selectedAvailableAttributes.filter { it.name != selectedName }
                .forEach { attributeModel ->
                    val skus = productData?.skus?.filter { skuModel ->
                        skuModel.skuDefAttributes?.any { defAttributeModel ->
                            defAttributeModel.name == attributeModel.name &&
                                    defAttributeModel.value == attributeModel.value
                        } == true
                    }
                    val isValid = skus?.any {
                        val skusAttributes =
                            selectedAvailableAttributes.filterNot { model -> itemsMismatchingPrevAttributesList.contains(model) }
                        val skusAttrList = skusAttributes.associate { defAttr ->
                            defAttr.name to defAttr.value
                        }.toList()
                        // associate collapses repeated names, so the last pair wins, and
                        // containsAll then tests each selected name/value pair against the SKU's
                        // pairs.
                        it.skuDefAttributes?.associate { defAttr -> defAttr.name to defAttr.value }
                            ?.toList()?.containsAll(skusAttrList) == true
                    } ?: false
                    if (!isValid)
                        itemsMismatchingPrevAttributesList.add(attributeModel)
                }

            selectedAvailableAttributes.removeAll(itemsMismatchingPrevAttributesList)
        }

        // A value counts as available when some SKU holds it along with every remaining chosen
        // value of the other attributes. Example: with Size=M chosen, Colour=Blue is available
        // only if a SKU has both Blue and M.
        val availableAttributeList = ArrayList<SkuDefAttributesModel>()
        attributesList?.forEach { attribute ->
            val skusList = productData?.skus?.filter { it.skuDefAttributes?.any { it.name == attribute.displayTitle } == true }
            skusList?.forEach {
                // A fresh copy for each SKU, so leaving out this attribute's own choice never
                // affects the other checks.
                val filteredSelectedAttributesList = ArrayList(selectedAvailableAttributes)

                //Leaving out the selection of the attribute being checked
                filteredSelectedAttributesList.remove(filteredSelectedAttributesList.find { it.name == attribute.displayTitle })

                val skuListAppended =
                    it.skuDefAttributes?.associate { skuDefAttributesModel -> skuDefAttributesModel.name to skuDefAttributesModel.value }
                        ?.toList()
                val selectedAttributesAppended = filteredSelectedAttributesList.associate { skuDefAttributesModel -> skuDefAttributesModel.name to skuDefAttributesModel.value }
                    .toList()
                if (skuListAppended != null && skuListAppended.containsAll(selectedAttributesAppended)) {
                    // Adds only this attribute's pair from the matching SKU; the list may gain
                    // duplicates, which are harmless to the any() test below.
                    availableAttributeList.addAll(it.skuDefAttributes.orEmpty().filter { it.name == attribute.displayTitle })
                }
            }
        }

        // The result of map is discarded; the attribute models are changed in place.
        attributesList?.map { attribute ->
            attribute.attributeValues.forEachIndexed { index, skuDefAttributesModel ->

                val isAvailable =
                    availableAttributeList.any { skuDefAttributeModel -> skuDefAttributeModel.name == skuDefAttributesModel.name && skuDefAttributeModel.value == skuDefAttributesModel.value }

                skuDefAttributesModel.isAvailable = isAvailable

                // The selected state is described first, even when the selected value is also
                // unavailable.
                val contentDescriptionStringId = if (index == attribute.selectedAttributeIndex) {
                    R.string.cd_is_product_attribute_selected
                } else if (isAvailable) {
                    R.string.cd_is_product_attribute_available
                } else {
                    R.string.cd_is_product_attribute_not_available
                }

                skuDefAttributesModel.contentDescription = resourceProvider.getFormattedString(
                    contentDescriptionStringId,
                    skuDefAttributesModel.name, skuDefAttributesModel.value
                )
            }

            if (attribute.selectedAttributeIndex != -1) {
                val value = attribute.attributeValues
                // A selection is cleared if its value was rejected above, or if its value is now
                // unavailable and this attribute does not hold the value just picked.
                val isChanged =
                    (!value.any { it.value == selectedValue } && !value[attribute.selectedAttributeIndex].isAvailable) ||
                            !selectedAvailableAttributes.contains(value[attribute.selectedAttributeIndex])

                // De-selecting the item if it is not same as updated value and if it is not available now
                if (isChanged) {
                    attribute.selectedAttributeIndex = -1
                }
            }
            return@map attribute
        }

        /**
         * Publishes the attributes, auto-selecting an attribute left with a single available value.
         */
        attributesList?.let { updateSelectedAttributes(it) }
    }

    fun updateSelectedAttributes(attributesList: List<AttributeNameAndValue>?) {

        // Takes the first unselected attribute left with exactly one available value.
        val autoSelectableAttribute = attributesList?.firstOrNull {
            it.selectedAttributeIndex == -1 && it.attributeValues.count { it.isAvailable } == 1
        }

        if (autoSelectableAttribute != null) {
            autoSelectableAttribute.selectedAttributeIndex =
                autoSelectableAttribute.attributeValues.indexOfFirst { it.isAvailable }
            val attributeValue =
                autoSelectableAttribute.attributeValues[autoSelectableAttribute.selectedAttributeIndex]
            // Re-enters updateAvailability with the new selection, which calls back here.
            // Publishing happens only once no attribute qualifies for auto-selection.
            updateAvailability(attributeValue.name, attributeValue.value, attributesList)
            return
        }

        if (attributesList != null) {
            attributesLiveData.value = attributesList

            // Attributes with no selection report their first value, or empty strings when they
            // have no values.
            selectedAttributesStateLiveData.value = SelectedAttributesState.HasSelectedAttributes(
                attributesList.map {
                    if (it.selectedAttributeIndex == -1) {
                        it.attributeValues.firstOrNull()
                    } else {
                        it.attributeValues[it.selectedAttributeIndex]
                    }
                }.map {
                    SelectedAttribute(
                        name = it?.name.orEmpty(), value = it?.value.orEmpty()
                    )
                }
            )
        }
    }

    /**
     * Gathers every selected value model from the published list.
     */
    fun resolveSku(): ProductSkuState {
        val selectedAttributesList: ArrayList<SkuDefAttributesModel> = ArrayList()
        attributesLiveData.value?.forEach {
            if (it.selectedAttributeIndex != -1) {
                selectedAttributesList.add(it.attributeValues[it.selectedAttributeIndex])
            }
        }

        var skuIdx: ProductSkusModel? = null
        val attributesList = attributesLiveData.value
        // Only resolves when every attribute has a selection. Returns the first SKU whose
        // name/value pairs are all among the selected ones, e.g. selection {Colour=Red, Size=M}
        // matches a SKU with exactly those pairs.
        if (selectedAttributesList.isNotEmpty() && attributesList != null && selectedAttributesList.size == attributesList.size) {
            val selectedAttributeList = selectedAttributesList.associate { it.name to it.value }
                .toList()
            skuIdx = productData?.skus?.find { skuModel ->
                selectedAttributeList.containsAll(
                    skuModel.skuDefAttributes?.associate { it.name to it.value }?.toList() ?: emptyList()
                )
            }
        }

        // A partial selection, or no matching SKU, yields SkuUnResolved.
        return if (skuIdx != null) {
            ProductSkuState.SkuResolved(sku = skuIdx)
        } else {
            ProductSkuState.SkuUnResolved
        }
    }
}
