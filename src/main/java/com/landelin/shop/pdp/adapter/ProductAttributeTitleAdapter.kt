/*
 * Renders one row per product attribute, each with a title, a status line and a nested list of
 * that attribute's values served by a ProductAttributeValuesAdapter. Value adapters are kept in a
 * list indexed by row position and reused on later binds. A tap on any value is passed straight
 * through to the onAttributeSelected callback given by the caller. The status line shows the
 * chosen value or a prompt; when showSelectionError is set and nothing is chosen, it shows an
 * error prompt in the error color instead. createBinding stores the parent view group, and bind
 * then uses its context for strings and colors.
 */
package com.landelin.shop.pdp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.landelin.core.base.BaseListAdapter
import com.landelin.repositories.pdp.model.AttributeNameAndValue
import com.landelin.repositories.pdp.model.SkuDefAttributesModel
import com.landelin.reusuableui.utils.ADAUtils
import com.landelin.reusuableui.utils.runWithDelay
import com.landelin.shop.R
import com.landelin.shop.databinding.ItemAttributeTitleBinding

class ProductAttributeTitleAdapter constructor(
    private val onAttributeSelected: (index: Int, attributeValues: SkuDefAttributesModel) -> Unit,
    internal val onViewSizeChart: (attribute: AttributeNameAndValue) -> Unit
) : BaseListAdapter<AttributeNameAndValue, ItemAttributeTitleBinding>(ItemDiffCallBack()) {
    /**
     * Set in createBinding and read in bind for strings and colors, so bind depends on a binding
     * having been created through this adapter first.
     */
    private lateinit var viewGroup: ViewGroup
    /**
     * Slot i holds the values adapter for row i on every bind of that position, so an adapter's
     * selection state follows the row position rather than the attribute.
     */
    private val valueAdapters = ArrayList<ProductAttributeValuesAdapter>()

    /**
     * When true, rows with selectedAttributeIndex == -1 show the error prompt, but only on their
     * next bind; setting it does not redraw anything by itself.
     */
    var showSelectionError = false

    /**
     * Rows match when their title lists are equal, and contents compare the same lists element by
     * element along with the selection and the attribute values.
     */
    class ItemDiffCallBack : DiffUtil.ItemCallback<AttributeNameAndValue>(){
        override fun areItemsTheSame(
            oldItem: AttributeNameAndValue,
            newItem: AttributeNameAndValue
        ): Boolean = oldItem.title == newItem.title

        override fun areContentsTheSame(
            oldItem: AttributeNameAndValue,
            newItem: AttributeNameAndValue
        ): Boolean {
            if (oldItem.title.size != newItem.title.size ||
                oldItem.selectedAttributeIndex != newItem.selectedAttributeIndex ||
                oldItem.attributeValues != newItem.attributeValues) {
                return false
            }
            return oldItem.title.indices.all { oldItem.title[it] == newItem.title[it] }
        }
    }

    private fun newValuesAdapter() = ProductAttributeValuesAdapter { selectedIndex, attribute ->
        onAttributeSelected(selectedIndex, attribute)
    }

    override fun bind(
        binding: ItemAttributeTitleBinding,
        value: AttributeNameAndValue,
        position: Int
    ) {
        binding.attributeTitle.text = value.displayTitle

        // Once this row has its values adapter, reuse it
        if (position < valueAdapters.size) {
            // Reused adapters are looked up by row position; the nested list is pointed at this
            // row's adapter, which takes this row's values and redraws the selection.
            with(valueAdapters[position]) {
                // The identity check avoids setting the same adapter again, which would make the
                // nested RecyclerView drop and recreate its item views.
                if (binding.attributeList.adapter !== this) binding.attributeList.adapter = this
                selectedIndex = value.selectedAttributeIndex
                submitList(value.attributeValues)
                // Redraws every value so a new selectedIndex shows even when submitList finds no
                // change in the list.
                notifyDataSetChanged()
            }
        } else {
            val adapter = newValuesAdapter()

            binding.attributeList.adapter = adapter
            adapter.selectedIndex = value.selectedAttributeIndex
            adapter.submitList(value.attributeValues)

            // Rows not yet bound get an adapter of their own first, so this row's adapter lands
            // at its position.
            while (valueAdapters.size < position) {
                valueAdapters.add(newValuesAdapter())
            }
            // Example: with two adapters stored and position 4 bound first, slots 2 and 3 get
            // fresh adapters and this one lands at index 4.
            valueAdapters.add(adapter)
        }

        // Reads the title entry at this row's position, so the title list must hold at least
        // position + 1 entries; the chart button shows only for a size attribute that has a size
        // chart.
        val showSizeChart = value.title[position].isSizeAttribute && value.sizeChart != null

        binding.sizeChart.visibility = if (showSizeChart) View.VISIBLE else View.GONE
        // The click hands the whole row value to onViewSizeChart, not just its chart.
        binding.sizeChart.setOnClickListener {
            onViewSizeChart(value)
        }

        // A selectedAttributeIndex of -1 means no value of this attribute has been chosen.
        if (showSelectionError && value.selectedAttributeIndex == -1) {
            binding.attributeTitle.text = String.format(
                viewGroup.context.getString(R.string.pdp_attribute_title),
                value.displayTitle
            )
            binding.attributeSelectedValue.text =
                viewGroup.context.getString(R.string.pdp_please_select_attribute, value.displayTitle)
            binding.attributeSelectedValue.setTextColor(ContextCompat.getColor(viewGroup.context, R.color.colorError))
            // With accessibility on, a focus event is sent from the status line after a 500 ms
            // delay, pointing accessibility services at the error prompt.
            if(ADAUtils.isAccessibilityEnabled(viewGroup.context)){
                runWithDelay(binding.attributeSelectedValue, delayInvertedMillis = 500, action = {
                    it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                })
            }

        } else if (value.selectedAttributeIndex != -1) {
            binding.attributeTitle.text =
                String.format(
                    viewGroup.context.getString(R.string.pdp_attribute_title),
                    value.displayTitle
                )
            // selectedAttributeIndex must be a valid index into attributeValues here; the status
            // line shows that value's text in the dark font color.
            binding.attributeSelectedValue.text = value.attributeValues[value.selectedAttributeIndex].value
            binding.attributeSelectedValue.setTextColor(ContextCompat.getColor(viewGroup.context, R.color.font_dark))
        } else {
            // With no selection and no error, only the status line changes to the on-load prompt;
            // the title keeps the plain display title set at the top.
            binding.attributeSelectedValue.text = String.format(viewGroup.context.getString(R.string.pdp_on_load_select), value.displayTitle)
        }

        if (value.selectedAttributeIndex != -1) {
            // Scrolls the nested list so the chosen value comes into view.
            binding.attributeList.smoothScrollToPosition(value.selectedAttributeIndex)
        }
    }

    /**
     * Stores the parent so bind can reach a context; the row is inflated unattached because
     * RecyclerView attaches it itself.
     */
    override fun createBinding(parent: ViewGroup): ItemAttributeTitleBinding {
        viewGroup = parent
        return ItemAttributeTitleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }
}
