/*
 * Binds each value of one attribute as either a text chip or a color swatch, dims unavailable
 * values and marks the one at selectedIndex. The parent adapter sets selectedIndex and submits the
 * list before redrawing. Taps on any unselected value go back through attributeValueClick with the
 * value's position. bind keeps the binding it is working on in a field so setItemSize can resize
 * that row's image, which makes setItemSize meaningful only during a bind.
 * SelectionAccessibilityDelegate sets each row's accessibility clickability to match whether the
 * row has a click listener.
 */
package com.landelin.shop.pdp.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.DiffUtil
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.extensions.loadDrawableWithoutPlaceholder
import com.landelin.repositories.pdp.model.SkuDefAttributesModel
import com.landelin.repositories.utils.ProductUtil
import com.landelin.shop.R
import com.landelin.shop.databinding.ItemAttributeValuesBinding

class ProductAttributeValuesAdapter(internal val attributeValueClick: (index: Int, attributeValues: SkuDefAttributesModel) -> Unit) :
    BaseListAdapter<SkuDefAttributesModel, ItemAttributeValuesBinding>(ItemDiffCallBack()) {
    /**
     * Position of the selected value, or -1 when none is chosen; bind compares it with each
     * position, so it must be set before the list is drawn.
     */
    var selectedIndex = -1
    lateinit var viewgroup: ViewGroup
    /**
     * Binding of the row most recently passed to bind; setItemSize resizes the image in this row.
     */
    private var binding: ItemAttributeValuesBinding? = null

    override fun bind(
        binding: ItemAttributeValuesBinding,
        attributeValue: SkuDefAttributesModel,
        position: Int
    ) {
        this.binding = binding
        binding.attributeValueText.text = attributeValue.value

        binding.attributeValueText.setTextAppearance(R.style.productAttributeNormal)
        // After layout, the indicator under the text is given the text's measured width, so it
        // tracks the length of the label.
        binding.attributeValueText.doOnPreDraw {
            binding.selectedIndicator.layoutParams = binding.selectedIndicator.layoutParams.apply {
                width = it.width
            }
        }

        if (attributeValue.isColor() || attributeValue.isTextColor()) {
            binding.attributeValueText.visibility = View.GONE
            binding.productImage.visibility = View.VISIBLE
            if (attributeValue.isTextColor()) {
                // Text-color values paint a plain background from the hex that ProductUtil returns
                // for the value; Color.parseColor throws if that string is not a color it accepts.
                binding.productImage.setBackgroundColor(Color.parseColor(
                        ProductUtil.getColorHex(attributeValue.value)))
                binding.productImage.contentDescription = (attributeValue.name + attributeValue.value)
            } else {
                binding.productImage.loadDrawableWithoutPlaceholder(attributeValue.thumbnail)
            }
            // Unselected swatches get the normal color size; a selected swatch is resized again
            // further down.
            setItemSize(R.dimen.attribute_color_value_size, R.dimen.attribute_color_value_height)
        } else {
            binding.productImage.visibility = View.GONE
            binding.attributeValueText.visibility = View.VISIBLE

            binding.attributeValueText.text = attributeValue.value
            binding.attributeValueText.setTextAppearance(R.style.productAttributeNormal)
        }
        // Each row starts with the indicator hidden, because a recycled view may still show it
        // from a value that was selected before.
        binding.selectedIndicator.visibility = View.INVISIBLE
        // Available values get the plain background at full opacity; unavailable color values get
        // a cross, other unavailable values a grey outline, and the image drops to 0.4 alpha.
        binding.productImage.setImageResource(
            if (attributeValue.isAvailable) R.drawable.background else if (attributeValue.isColor()) R.drawable.ic_cross else R.drawable.background_grey_outlined_smaller_line
        )
        binding.productImage.alpha = if (attributeValue.isAvailable) 1.0f else 0.4f

        binding.attributeValueText.setBackgroundResource(
            if (attributeValue.isAvailable) R.drawable.background else if (attributeValue.isColor()) R.drawable.ic_cross else R.drawable.background_grey_outlined_smaller_line
        )

        // Overrides the normal style set above with the unavailable style when the value cannot be
        // chosen.
        binding.attributeValueText.setTextAppearance(if (attributeValue.isAvailable) R.style.productAttributeNormal else R.style.productAttributeNormal_unavailable)

        // A selected color value is enlarged to a square of the selected size, a selected text
        // value gets the selected style, and both show the indicator.
        if (selectedIndex == position) {
            if (attributeValue.isColor() or attributeValue.isTextColor()) {
                binding.attributeValueText.visibility = View.GONE
                binding.productImage.visibility = View.VISIBLE
                setItemSize(R.dimen.attribute_color_value_size_selected, R.dimen.attribute_color_value_size_selected)
            } else {
                binding.attributeValueText.setTextAppearance(R.style.productAttributeSelected)
            }
            binding.selectedIndicator.visibility = View.VISIBLE
        }

        val selected = selectedIndex == position
        binding.root.apply {
            contentDescription = attributeValue.contentDescription

            if (selected) {
                // The current selection cannot be picked again
                setOnClickListener(null)
            } else {
                // The click reports the bound position and value, which the parent adapter passes
                // on to onAttributeSelected.
                setOnClickListener { attributeValueClick(position, attributeValue) }
            }

            // A new delegate is set on each bind so the clickability exposed to accessibility
            // matches the listener set just above.
            ViewCompat.setAccessibilityDelegate(this, SelectionAccessibilityDelegate(selected))
        }
    }

    override fun createBinding(parent: ViewGroup): ItemAttributeValuesBinding {
        // Saved so setItemSize can resolve dimension resources.
        viewgroup = parent
        return ItemAttributeValuesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
    }

    /**
     * Converts both dimension resources to pixels and gives the image new ConstraintLayout params
     * of that size, replacing the params it had.
     */
    private fun setItemSize(widthResId: Int, heightResId: Int) {
        val width: Int = viewgroup.context.resources.getDimensionPixelSize(widthResId)
        val height: Int = viewgroup.context.resources.getDimensionPixelSize(heightResId)

        val layoutParams = ConstraintLayout.LayoutParams(width, height)
        binding?.productImage?.layoutParams = layoutParams
    }

    /**
     * Items count as the same when the models are equal; contents count as the same when their
     * names match.
     */
    class ItemDiffCallBack : DiffUtil.ItemCallback<SkuDefAttributesModel>() {

        override fun areItemsTheSame(
            oldItem: SkuDefAttributesModel,
            newItem: SkuDefAttributesModel
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: SkuDefAttributesModel,
            newItem: SkuDefAttributesModel
        ): Boolean = oldItem.name == newItem.name
    }
}
