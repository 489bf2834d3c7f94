/*
 * Shows a collapsible order summary that is filled from a CheckInOrderDetailState and opened or
 * closed by tapping its header row. The constructor inflates the layout into the view, collects
 * the children into a binding and attaches the click handler. bindState then shows or hides the
 * whole row and fills the labels and list. Each toggle restyles the arrow, changes its
 * accessibility description and tells onInfoStateListener whether the section is now opening
 * (true) or closing (false).
 */
package com.landelin.shop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.landelin.repositories.account.models.CheckInOrderDetailState
import com.landelin.reusuableui.expandablelayout.ExpandableLayout
import com.landelin.reusuableui.utils.makeVisible
import com.landelin.shop.R
import com.landelin.shop.bopisonmyway.adapter.CheckInOrderInfoAdapter
import com.landelin.shop.databinding.OrderDetailWidgetBinding

class OrderDetailWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: OrderDetailWidgetBinding

    /**
     * This is the same field that setOnOrderInfoStateListener assigns; either way of setting it
     * replaces the previous listener.
     */
    var onInfoStateListener: ((isExpand: Boolean) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.order_detail_widget, this)
        bindingInflate()
        initListeners()
    }

    private fun initListeners() {
        binding.hiddenLayout.setOnClickListener { toggleExpandState() }
    }

    /**
     * Only OrderDetailData shows content; null or any other state hides hiddenLayout, which also
     * removes the only view that toggles the section.
     */
    fun bindState(orderDetailState: CheckInOrderDetailState?) {
        when (orderDetailState) {
            is CheckInOrderDetailState.OrderDetailData -> {
                binding.hiddenLayout.visibility = VISIBLE
                with(binding) {
                    orderNumberLabel.text = context.getString(R.string.order_number_value, orderDetailState.orderNumber)
                    // The list size picks the plural form and is also the format argument: in
                    // English, 1 item selects the singular form and 3 items select the plural form
                    // with 3 inserted.
                    ccLabel.text = resources.getQuantityString(R.plurals.item_count_text, orderDetailState.orderList.size, orderDetailState.orderList.size)
                }
                // A new adapter is created on every bind and replaces whatever the RecyclerView
                // held before, so earlier list state is not reused.
                val orderListAdapter = CheckInOrderInfoAdapter()
                binding.rvOrderList.adapter = orderListAdapter
                orderListAdapter.submitList(orderDetailState.orderList)
            }

            else -> {
                binding.hiddenLayout.visibility = GONE
            }
        }
    }

    private fun <T : View> View.findRequiredView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    private fun bindingInflate() {
        val expandArrowIcon = findRequiredView<AppCompatImageView>(R.id.expandArrowIcon)
        val ccLabel = findRequiredView<AppCompatTextView>(R.id.ccLabel)
        val orderNumberLabel = findRequiredView<AppCompatTextView>(R.id.orderNumberLabel)
        val orderInfoExpandableView = findRequiredView<ExpandableLayout>(R.id.orderInfoExpandableView)
        val hiddenLayout = findRequiredView<ConstraintLayout>(R.id.hiddenLayout)
        val rvOrderList = findRequiredView<RecyclerView>(R.id.rvOrderList)
        binding = OrderDetailWidgetBinding(
            this,
            expandArrowIcon,
            ccLabel,
            orderNumberLabel,
            hiddenLayout,
            rvOrderList,
            orderInfoExpandableView
        )
    }

    private fun toggleExpandState() {
        // Collapsing reports false and expanding reports true to the listener, in each case after
        // the animation call has been started.
        if (binding.orderInfoExpandableView.isExpanding()) {
            // The content description is swapped together with the arrow icon, so screen readers
            // describe the action the next tap will perform.
            binding.expandArrowIcon.contentDescription = context.getString(R.string.view_detail_description)
            binding.expandArrowIcon.setImageResource(R.drawable.ic_group_down)
            binding.orderInfoExpandableView.animateExpansion(false, true)
            onInfoStateListener?.let {
                it(false)
            }
        } else {
            binding.expandArrowIcon.contentDescription = context.getString(R.string.scroll_description)
            binding.expandArrowIcon.setImageResource(R.drawable.ic_group_up)
            // The view is made visible before the expansion starts, since an expansion on a hidden
            // view would show nothing.
            binding.orderInfoExpandableView.makeVisible()
            binding.orderInfoExpandableView.expandWithCallback()
            onInfoStateListener?.let {
                it(true)
            }
        }
    }

    fun setOnOrderInfoStateListener(onOrderInfoStateListener: (isExpand: Boolean) -> Unit) {
        this.onInfoStateListener = onOrderInfoStateListener
    }


}
