/*
 * Binds delivery modes as single-choice rows: tapping a row stores its position, rebinds all rows
 * so only that one is checked, and passes its mode to onModeSelected. Before any tap, the first
 * bound row whose model has isSelected set claims selectedPosition.
 */
package com.landelin.cart.checkout.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.landelin.cart.R
import com.landelin.cart.databinding.ItemDeliveryModeBinding
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.extensions.prefixDollar
import com.landelin.core.utils.DateUtils
import com.landelin.repositories.checkout.model.domain.ModesModel

class DeliveryModeRadioGroupAdapter(
    internal val onModeSelected: (modesModel: ModesModel) -> Unit
) :
    BaseListAdapter<ModesModel, ItemDeliveryModeBinding>(ItemDiffCallback()) {
    /**
     * -1 means no row has been chosen yet, so bindItem falls back to the models' isSelected flags.
     */
    internal var selectedPosition: Int = -1

    override fun bindItem(binding: ItemDeliveryModeBinding, item: ModesModel, position: Int) {
        // If the description contains the bopis string, only that string is shown; otherwise the
        // description is shown as it is.
        binding.deliveryModeName.text =
            if (item.description?.contains(binding.deliveryModeName.context.resources.getString(R.string.bopis)) == true) binding.deliveryModeName.context.resources.getString(
                R.string.bopis
            )
            else item.description
        binding.deliveryModePrice.text = item.unit_price?.prefixDollar()
        binding.deliveryModeRadio.contentDescription = item.description


        // The model's own selection is used only until a position has been chosen
        if(selectedPosition == -1 ){
            if(item.isSelected == true){
                selectedPosition = position
                binding.deliveryModeRadio.isChecked = true
            }
        } else{
            binding.deliveryModeRadio.isChecked = position == selectedPosition
        }

        binding.deliveryModeEstimate.visibility = if (item.estimateDate.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.deliveryModeEstimate.text = DateUtils.formatDeliveryDate(item.estimateDate)
        // The spoken text replaces each est string in the raw date with the estimated string.
        binding.deliveryModeEstimate.contentDescription = item.estimateDate?.replace(
            binding.deliveryModeEstimate.context.resources.getString(R.string.est),
            binding.deliveryModeEstimate.context.resources.getString(R.string.estimated)
        )

        // Stores the position captured at bind time, rebinds every row to clear the old check,
        // then runs the callback.
        binding.deliveryModeContainer.setOnClickListener {
            selectedPosition = position
            notifyDataSetChanged()
            onModeSelected(item)
        }
    }

    override fun inflater(parent: ViewGroup): ItemDeliveryModeBinding =
        ItemDeliveryModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    class ItemDiffCallback : DiffUtil.ItemCallback<ModesModel>() {

        // Modes are matched by description, so two modes that share one count as the same item.
        override fun areItemsTheSame(oldItem: ModesModel, newItem: ModesModel): Boolean {
            return oldItem.description == newItem.description
        }

        override fun areContentsTheSame(oldItem: ModesModel, newItem: ModesModel): Boolean {
            return oldItem == newItem
        }
    }
}
