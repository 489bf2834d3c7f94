/*
 * Binds a cart product model into an inflated layout: name, price, image and up to three
 * attributes in a list, with any extra attributes handed to a more-details widget.
 * bindCartProductInfo merges the model's attributes with personalized text, style and number
 * before splitting them. bindSimpleProductInfo shows only the model's attributes and restyles the
 * image and price. Delete taps go to whichever listener setClickListener last stored.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.landelin.core.extensions.loadImage
import com.landelin.core.extensions.toSpanned
import com.landelin.repositories.cart.model.CartProductInformationModel
import com.landelin.reusuableui.R
import com.landelin.reusuableui.adapter.AttributeListAdapter
import com.landelin.reusuableui.databinding.CartProductInformationWidgetBinding

/**
 * This is a reusable widget that shows the product information of the cart product
 * Image, Details about product, three attributes of product can be shown in list format from here.
 */

class CartProductInformationWidget(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    private val binding: CartProductInformationWidgetBinding
    /**
     * This field is read at tap time, so a listener set after construction still gets delete
     * clicks; while it is null, taps do nothing.
     */
    private var clickListener: View.OnClickListener? = null

    init {
        binding = CartProductInformationWidgetBinding.inflate(LayoutInflater.from(context), this)
        binding.deleteButton.setOnClickListener {
            clickListener?.onClick(it)
        }

        // This step is skipped in the layout editor preview. The first attribute of attrIdsB is
        // used as a raw visibility value and defaults to GONE, so the delete button stays hidden
        // unless the XML sets it.
        if (!isInEditMode) {
            context.theme.obtainStyledAttributes(
                attrs, R.styleable.attrIdsB, 0, 0
            ).apply {
                try {
                    this.getInt(0, View.GONE).apply {
                        binding.deleteButton.visibility = this
                    }
                } finally {
                    recycle()
                }
            }
        }
    }

    private fun setPriceTextStyle(textStyle: Int) {
        binding.productPrice.setTextAppearance(textStyle)
    }

    private fun setProductImageBackground(drawableBackground: Int) {
        binding.productImage.background = context.getDrawable(drawableBackground)
    }


    /**
     * Copies this layout's current constraints, changes the vertical bias of the view with id
     * productImageView, and applies the copy back.
     */
    private fun setProductImageBias(bias: Float) {
        ConstraintSet().run {
            this.clone(this@CartProductInformationWidget)
            this.getConstraint(R.id.productImageView).layout.verticalBias = bias
            this.applyTo(this@CartProductInformationWidget)
        }
    }


    /**
     * Each call replaces any earlier adapter with a new one. Map entries become pairs in the map's
     * iteration order.
     */
    fun showAttributes(attributes: Map<String, String?>?) {
        val attributeAdapter = AttributeListAdapter()
        binding.attributeList.adapter = attributeAdapter
        attributeAdapter.submitList(attributes?.toList())
    }

    fun bindCartProductInfo(cartProductInfo: CartProductInformationModel) {
        binding.productName.text = cartProductInfo.name?.toSpanned()
        binding.productPrice.text = cartProductInfo.price
        binding.productImage.loadImage(
            cartProductInfo.images ?: ""
        )

        // The map keeps insertion order: model attributes come first, then custom texts, style and
        // number. A label that matches an existing key overwrites that value in place.
        val cartProductListAttr: MutableMap<String, String?> = mutableMapOf()
        cartProductInfo.attributes?.let { cartProductListAttr.putAll(it) }
        if (cartProductInfo.personalizedProductInfo?.personalizedTextList.isNullOrEmpty().not()) {
            // Custom text labels are numbered from 1, so two texts add entries formatted with 1
            // and 2.
            cartProductInfo.personalizedProductInfo?.personalizedTextList?.forEachIndexed { index, item ->
                cartProductListAttr[context.getString(R.string.custom_text, index + 1)] = item
            }
            cartProductListAttr.putAll(cartProductListAttr)
        }
        cartProductInfo.personalizedProductInfo?.personalizedTextStyle?.let { personalizedTextStyle ->
            cartProductListAttr[context.getString(R.string.style)] = personalizedTextStyle.value
        }
        if (cartProductInfo.personalizedProductInfo?.personalizedNumber.isNullOrEmpty().not()) {
            cartProductListAttr[context.getString(R.string.number)] =
                cartProductInfo.personalizedProductInfo?.personalizedNumber
        }
        // Example: four model attributes plus a style give five entries. The first three go to the
        // list, and the last two go to the more-details widget with null values turned into empty
        // strings.
        if (cartProductListAttr.size > 3) {
            val restMap = cartProductListAttr.toList().takeLast(
                cartProductListAttr.size - 3
            ).toMap().apply {
                val cartMoreAttrWidget = binding.moreAttributesWidget
                cartMoreAttrWidget.setMoreDetailVisibility(View.VISIBLE)
                cartMoreAttrWidget.setAttributes(this.mapValues { it.value.orEmpty() })
                cartMoreAttrWidget.setMoreDetailClickListener {
                }
            }
            val attributes = cartProductListAttr.toList().take(3).toMap()
            this.showAttributes(attributes)
        } else {
            // With three or fewer entries, the more-details link is hidden and every entry goes
            // into the list.
            binding.moreAttributesWidget.setMoreDetailVisibility(View.GONE)
            this.showAttributes(cartProductListAttr)
        }
    }

    fun bindSimpleProductInfo(cartProductInfo: CartProductInformationModel) {
        binding.productName.text = cartProductInfo.name?.toSpanned()
        binding.productPrice.text = cartProductInfo.price
        // The image is clipped to its outline, which follows the list item background set below.
        binding.productImage.clipToOutline = true
        binding.productImage.loadImage(
            cartProductInfo.images ?: ""
        )

        // Every model attribute is shown with no three-entry cap, personalized info is ignored,
        // and the more-details widget is hidden entirely.
        this@CartProductInformationWidget.showAttributes(cartProductInfo.attributes)
        binding.moreAttributesWidget.visibility = View.GONE
        setProductImageBias(
            bias = ResourcesCompat.getFloat(resources, R.dimen.cart_product_image_bias)
        )
        setProductImageBackground(R.drawable.list_item_background)
        setPriceTextStyle(R.style.ITalicSmall)
    }

    fun setClickListener(deleteClickListener: View.OnClickListener?) {
        clickListener = deleteClickListener
    }
}
