package com.landelin.cart.adapter

import android.view.View
import com.landelin.cart.databinding.OrderSummaryItemBinding
import com.landelin.repositories.checkout.model.domain.OrderSummaryModel
import com.landelin.reusuableui.utils.AlertDialogUtil

/**
 * The remove button of an order summary row (MultiActionClickListener's action 0, which stays out
 * of the build with its shop/chat/plug-in branches): a confirmation dialog first, and only a
 * confirmed removal runs the adapter's removeCallback.
 */
class OrderSummaryRemoveClickListener(
    private val binding: OrderSummaryItemBinding,
    private val adapter: OrderSummaryAdapter,
    private val model: OrderSummaryModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        AlertDialogUtil.showConfirmationWidgetDialogOptionalArgs(
            binding.removeButton.context,
            positiveCallback = OrderSummaryAdapterBind2Callback(adapter, model)
        )
    }
}
