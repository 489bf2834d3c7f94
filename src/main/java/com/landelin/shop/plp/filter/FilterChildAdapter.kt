/*
 * Binds the options of one filter group, showing each one as a checkbox in a multi-select group or
 * as a radio button in a single-select group. A checkbox takes its state from the child's own
 * isSelected flag. A radio button is checked by comparing the child's key with the parent group's
 * selectedChildKey. Row taps go to ChildRowClickListener.
 */
package com.landelin.shop.plp.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landelin.cart.fragment.ChildRowClickListener
import com.landelin.core.base.BaseListAdapter
import com.landelin.reusuableui.databinding.FilterChildItemBinding
import com.landelin.shop.model.filter.FilterChildModel
import com.landelin.shop.model.filter.FilterModel

class FilterChildAdapter(
    val parentFilter: FilterModel?,
    val multiSelect: Boolean?,
    val onChildClick: (child: FilterChildModel, position: Int) -> Unit
) : BaseListAdapter<FilterChildModel, FilterChildItemBinding>(FilterChildListDiffUtil())
{
    override fun createBinding(parent: ViewGroup): FilterChildItemBinding =
        FilterChildItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bind(binding: FilterChildItemBinding, item: FilterChildModel, position: Int) {

        binding.root.setOnClickListener(ChildRowClickListener(this, item, binding, position, 2))

        // A null multiSelect counts as single-select.
        val isMultiSelect = multiSelect == true
        with(binding) {
            if (isMultiSelect) {
                ckbText.visibility = View.VISIBLE
                radioText.visibility = View.GONE
                ckbText.isChecked = item.isSelected ?: false
                ckbText.text = item.childTitle
                ckbText.contentDescription = item.childTitle

            } else {
                radioText.visibility = View.VISIBLE
                ckbText.visibility = View.GONE
                // Only the child whose key equals the parent's selectedChildKey is checked; when
                // both sides are null, for example a null parentFilter and a null key, the
                // comparison is true and the radio shows checked.
                radioText.isChecked = item.key == parentFilter?.selectedChildKey
                radioText.text = item.childTitle
                radioText.contentDescription = item.childTitle
            }
        }
    }
}
