package com.landelin.moderncart.fragment

import android.view.View
import com.landelin.cart.databinding.DialogQuantityPickerBinding
import com.landelin.core.extensions.toIntOrZero
import com.landelin.moderncart.R

/**
 * Save of the modern cart's quantity picker: the remove entry deletes the line, another quantity
 * updates it, the same quantity changes nothing. The picker closes whatever was chosen.
 * [type] is the dialog kind the cart opens (1: the line's quantity picker).
 */
class QuantityConfirmListener(
    private val binding: DialogQuantityPickerBinding,
    private val fragment: ModernCartFragment,
    private val skuId: String,
    private val eCode: String?,
    private val currentQuantity: Int?,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The picker value is 1-based and the array 0-based: value 3 reads displayedValues[2].
        val value = binding.quantityPicker.displayedValues[binding.quantityPicker.value - 1]
        if (value.contains(fragment.cartViewModel.resourceProvider.getString(R.string.cart_quantity_remove), true)) {
            fragment.setContentVisibility(View.VISIBLE)
            fragment.cartViewModel.deleteProductFromCart(skuId, eCode.orEmpty())
        } else if (value.toIntOrZero() != (currentQuantity ?: 0)) {
            fragment.setContentVisibility(View.VISIBLE)
            fragment.cartViewModel.updateCart(value.toIntOrZero(), skuId)
        }
        fragment.alertDialog?.dismiss()
    }
}
