/*
 * Serves as one click listener for several unrelated screens: the action code picks a branch, and
 * that branch casts the three untyped constructor arguments to the types it expects. Callers must
 * pass objects that match the branch for their code, because a mismatch fails with a
 * ClassCastException at click time, not at construction. The branches confirm an order summary
 * removal, submit an input dialog, remove a filter chip, forward teaser clicks, show message
 * toasts and delegate to structured content builders.
 */
package com.landelin.cart.adapter

import android.app.Dialog
import android.transition.TransitionManager
import android.view.View
import android.widget.Toast
import com.landelin.cart.databinding.OrderSummaryItemBinding
import com.landelin.repositories.checkout.model.domain.OrderSummaryModel
import com.landelin.reusuableui.databinding.InputDialogWidgetBinding
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.shop.model.filter.FilterChildModel
import com.landelin.shop.plp.filter.FilterFragment
import com.landelin.shop.plp.filter.FilterPredicate
import com.landelin.shop.widget.TeaserWidget
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerViewHolder
import com.evdedex.infra.model.Message
import com.evdedex.lp_structured_content.data.model.elements.ActionableElement
import com.evdedex.lp_structured_content.data.model.elements.basic.MapElement
import com.evdedex.lp_structured_content.ui.visitor.BaseViewBuilderVisitor
import com.evdedex.lp_structured_content.ui.visitor.ViewBuilderVisitor
import com.evdedex.messaging.model.MessagingChatMessage
import com.obrito.plugin.ub

class MultiActionClickListener(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val action: Int
) : View.OnClickListener {
    /**
     * Casts to a lambda type and to generic lists cannot be checked at runtime, which is why the
     * warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val binding = first as OrderSummaryItemBinding
                val bindThis = second as OrderSummaryAdapter
                val bindModel = third as OrderSummaryModel
                // The dialog uses the remove button's context, and its confirm callback receives
                // the adapter and the model.
                AlertDialogUtil.showConfirmationWidgetDialogOptionalArgs(
                    binding.removeButton.context, onConfirm = OrderSummaryAdapterBind2Callback(
                        bindThis, bindModel
                    )
                )
            }
            1 -> {
                val callback = first as (String) -> Unit
                val dialogBinding = second as InputDialogWidgetBinding
                val dialog = third as Dialog
                // The text is read and passed on before the dialog is cancelled; empty input is
                // passed as an empty string.
                callback.invoke(dialogBinding.inputEditText.text.toString())
                dialog.cancel()
            }
            2 -> {
                val binding = first as FilterFragment
                val childModels = second as ArrayList<FilterChildModel>
                val model = third as FilterChildModel
                // The chip's tag holds the filter child key, so a null tag matches only children
                // whose key is also null.
                val childKey = v.tag as String?
                binding.viewModel.filterModels?.forEach { filter ->
                    filter.childItemList?.find {
                        it.key == childKey
                    }?.let { childItem ->
                        childItem.selected = false
                        filter.selectedChildKey = null
                        filter.selectedChildTitle = null
                        filter.expanded = false
                    }
                }
                // The same predicate instance filters both the local chip list and the fragment's
                // pending chips, which keeps the two lists in step.
                FilterPredicate(v, 2).also {
                    childModels.removeIf(it)
                    binding.pendingChipItems?.removeIf(it)
                }
                // For category chips, the selection held on the view model is reset as well, along
                // with its query.
                if (model.parentTitle?.contains("Shop by Category") == true) {
                    with(binding.viewModel) {
                        val selectedKey = v.tag as String?
                        filterModels?.forEach { filterModel ->
                            if (selectedKey == filterModel.selectedChildKey) {
                                filterModel.selectedChildKey = null
                                filterModel.selectedChildTitle = null
                                filterModel.expanded = false
                            }
                        }
                        selectedChild = null
                        selectedModel = null
                        binding.viewModel.query = null
                    }
                }
                // Both transitions start before the chip view is removed, so the removal and the
                // list change are animated together.
                TransitionManager.beginDelayedTransition(
                    binding.binding?.filterRecyclerView,
                    binding.transitionSet
                )
                TransitionManager.beginDelayedTransition(
                    binding.binding?.filterChipGroup,
                    binding.transitionSet
                )
                binding.binding?.filterChipGroup?.removeView(v)
                // The request is rebuilt only after every reset above, so it reflects the chip's
                // removal.
                val filterRequest = binding.buildFilterRequest()
                binding.applyFilterRequest(
                    data = filterRequest
                )
            }
            3 -> {
                val self = first as TeaserWidget
                // A null text or link reaches the optional listener as an empty string.
                val text = second as String?
                val link = third as String?
                self.teaserClickListener?.invoke(text ?: "", link ?: "")
            }
            4 -> {
                val self = first as AmsConsumerViewHolder
                val message = second as Message
                val messageType = third as MessagingChatMessage.MessageType?

                val messageResId = self.y(message, messageType)
                // A result of -1 means no toast is shown.
                if (messageResId != -1) {
                    Toast.makeText(self.t.context, messageResId, Toast.LENGTH_SHORT).show()
                }
            }
            // Cases 5 and 6 differ only in the visitor and element types they cast to before
            // delegating.
            5 -> {
                val self = first as BaseViewBuilderVisitor
                val listOfTextAndConstraints = second as List<Nothing>
                val element = third as ActionableElement
                self.h(
                    listOfTextAndConstraints, element
                )
            }
            6 -> {
                val self = first as ViewBuilderVisitor
                val listOfTextAndConstraints = second as List<Nothing>
                val element = third as MapElement
                self.h(
                    listOfTextAndConstraints, element
                )
            }
            else -> {
                // Any other code, negatives included, goes to a static call that receives the
                // three cast objects and the clicked view.
                val outer = first as ub.a_2
                val inner = second as ub.a_2.a_3
                val owner = third as ub
                ub.a_2.a_3.a(outer, inner, owner, v)
            }
        }
    }
}
