/*
 * Routes row clicks for three different screens through one listener, casting the three untyped
 * objects according to type. Passing the wrong objects for a type fails with a ClassCastException
 * at click time. Type 0 applies the cart quantity picker, type 1 forwards a product-list click,
 * and any other type toggles a filter child.
 */
package com.landelin.cart.fragment

import android.view.View
import com.landelin.cart.R
import com.landelin.cart.databinding.DialogQuantityPickerBinding
import com.landelin.core.extensions.toIntOrZero
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.reusuableui.databinding.FilterChildItemBinding
import com.landelin.shop.model.filter.FilterChildModel
import com.landelin.shop.plp.adapter.ProductListAdapter
import com.landelin.shop.plp.filter.FilterChildAdapter

// The meaning of the three objects depends on [type]; [position] is the current quantity for the quantity picker.
class ChildRowClickListener(
  private val first: Any,
  private val second: Any,
  private val third: Any,
  private val position: Int,
  private val type: Int,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (type) {
      0 -> {
        val binding = first as DialogQuantityPickerBinding
        val fragment = second as CartFragment
        val skuId = third as String
        // value - 1 indexes displayedValues as though the picker's minimum is 1, so picker value 3
        // reads the third entry.
        val value = binding.quantityPicker.displayedValues[binding.quantityPicker.value - 1]
        if (value.contains(fragment.cartViewModel.resourceProvider.getString(R.string.cart_quantity_remove), true)) {
          fragment.setCartLoadingState(View.VISIBLE)
          fragment.cartViewModel.deleteProductFromCart(skuId)
        } else if (value.toIntOrZero() != position) {
          fragment.setCartLoadingState(View.VISIBLE)
          fragment.cartViewModel.updateCart(value.toIntOrZero(), skuId)
        }
        fragment.quantityPickerDialog?.dismiss()
      }

      1 -> {
        // The product lists draw their rows in Compose in this version (no ItemProductListBinding):
        // the row's product goes to the adapter's product click.
        (second as ProductListAdapter).onProductClick(
          third as ProductCardModel,
          position,
        )
      }

      else -> {
        val adapter = first as FilterChildAdapter
        val model = second as FilterChildModel
        val binding = third as FilterChildItemBinding
        // A null multiSelect counts as single selection, where a click always selects and never
        // clears. Multi-selection inverts the checkbox's current state.
        if (adapter.multiSelect == true) {
          model.isSelected = !binding.ckbText.isChecked
        } else {
          model.isSelected = true
        }
        // The row is redrawn before the adapter's child callback runs.
        adapter.notifyItemChanged(position)
        adapter.onChildClick(model, position)
      }
    }
  }
}
