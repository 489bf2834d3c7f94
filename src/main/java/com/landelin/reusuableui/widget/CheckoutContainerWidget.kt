/*
 * Builds a checkout row from an inflated view binding. The constructor reads texts and colors from
 * XML attributes, fills the price, subtitle and title views, and hides the subtitle when it is
 * empty. After that, callers drive the row through setters that swap images, background colors and
 * visibilities on the bound views. Several setters touch the same views, so the last call wins:
 * updateCheckState hides titleText, and toggleActionView(false) shows it again.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.landelin.core.extensions.toSpanned
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.CheckoutItemWidgetBinding

@StabilityInferred(parameters = 0)
class CheckoutContainerWidget constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * These are plain fields with no setter logic, so writing one later does not recolor any view
     * by itself.
     */
    var descriptionTextColor: Int = Color.WHITE
    var enabledTextColor: Int = Color.WHITE
    var disabledTextColor: Int = Color.WHITE
    var actionTextColor: Int = Color.WHITE


    /**
     * Reads and writes subtitleText directly, so binding must exist first; a null text reads back
     * as an empty string. Setting it leaves visibility alone, unlike setDescriptionText.
     */
    var descriptionText: CharSequence
        get() = binding.subtitleText.text ?: ""
        set(value) {
            binding.subtitleText.text = value
        }

    private lateinit var binding: CheckoutItemWidgetBinding

    /** The widget's own views, for callers that style or clear them directly. */
    val checkoutItemWidgetBinding: CheckoutItemWidgetBinding get() = binding

    init {
        // Inflation must come first, because the descriptionText setter below writes into
        // binding.subtitleText.
        binding = CheckoutItemWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        val a = context.obtainStyledAttributes(attrs, R.styleable.CheckoutContainerWidget)
        // Indices into the CheckoutContainerWidget styleable
        val titleText = a.getString(6)
        val subtitleText = a.getString(2)
        // A missing attribute gives an empty description, which hides the subtitle further down.
        descriptionText = subtitleText ?: ""

        val moreAction = a.getString(0)
        descriptionTextColor =
            a.getColor(3, ContextCompat.getColor(context, R.color.content_neutral_primary))
        enabledTextColor = a.getColor(5, Color.WHITE)
        disabledTextColor = a.getColor(4, Color.WHITE)
        actionTextColor = a.getColor(1, Color.WHITE)



        // Index 6 lands in priceText and index 0 in titleText, not in views with matching names.
        binding.priceText.text = titleText
        binding.subtitleText.text = descriptionText
        binding.titleText.text = moreAction

        binding.subtitleText.setTextColor(descriptionTextColor)

        if (descriptionText.isEmpty()) {
            binding.subtitleText.visibility = View.GONE
        }
        a.recycle()
    }

    fun updateCheckState(checked: Boolean) {
        // The shadow foreground and the 8-pixel right padding are applied on every call, in both
        // states.
        binding.containerLayout.foreground =
            ContextCompat.getDrawable(binding.containerLayout.context, R.drawable.crt_shadow)
        binding.imageView.setPadding(0, 0, 8, 0)

        if (checked) {
            binding.containerLayout.setBackgroundColor(
                ContextCompat.getColor(
                    binding.containerLayout.context,
                    R.color.selected_product_bg
                )
            )
            binding.imageView.setImageResource(R.drawable.ic_tick_mark)
        } else {
            binding.containerLayout.setBackgroundColor(
                ContextCompat.getColor(
                    binding.containerLayout.context, R.color.product_container_bg
                )
            )
            binding.imageView.setImageResource(R.drawable.ic_round_tick_mark)
        }
        // Switches the action area to the image; the title text stays hidden until
        // toggleActionView(false) shows it.
        binding.titleText.visibility = GONE
        binding.imageView.visibility = VISIBLE
    }


    fun setIconImage(visible: Boolean, @DrawableRes drawable: Int?) {
        if (visible) {
            binding.iconView.visibility = VISIBLE
            // A null drawable keeps whatever image the icon showed before.
            drawable?.let { binding.iconView.setImageResource(it) }
        } else {
            binding.iconView.setImageDrawable(null)
            binding.iconView.visibility = GONE
        }
    }

    fun updateContent(
        textColor: Int = -1, description: String = "", action: String = ""
    ) {
        // -1 means keep the current color, and Color.WHITE is also -1, so passing white leaves the
        // color unchanged too.
        if (textColor != -1) {
            binding.subtitleText.setTextColor(textColor)
        }
        // A blank description skips showing the subtitle but never hides it. The text is still
        // written below, so a call with all defaults clears both texts.
        if (description.isNotBlank()) {
            binding.subtitleText.visibility = VISIBLE
        }
        binding.subtitleText.text = description
        binding.titleText.text = action
    }

    fun toggleActionView(showLoader: Boolean) {
        if (showLoader) {
            binding.titleText.visibility = GONE
            binding.progressBar.visibility = VISIBLE
        } else {
            binding.titleText.visibility = VISIBLE
            binding.progressBar.visibility = GONE
        }
    }

    fun setActionClickListener(listener: () -> Unit) {
        binding.indicatorView.setOnClickListener { listener() }
        binding.indicatorView.contentDescription = binding.indicatorView.context.getString(R.string.description_content_button)
    }

    fun setArrowVisibility(visibility: Int) {
        binding.imageView.visibility = visibility
        if (visibility == VISIBLE) {
            // Restores the arrow image, which updateCheckState may have replaced with a tick mark.
            binding.imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.imageView.context, R.drawable.ic_ard_rt_svg
                )
            )
        } else {

            // Overrides the value set above, so INVISIBLE also ends as GONE and frees the arrow's
            // space.
            binding.imageView.visibility = GONE
        }
    }

    fun setBottomLineVisibility(visible: Int) {
        binding.overlayView.visibility = visible
    }

    fun setHtmlTitle(title: String) {
        // Writes the result of toSpanned into the same priceText that setTitle fills with plain
        // text.
        binding.priceText.text = title.toSpanned()
    }

    fun setInfoIconClickListener(listener: () -> Unit) {
        binding.closeImage.setOnClickListener { listener() }
    }

    fun setInfoIconVisibility(visibility: Int) {
        binding.closeImage.visibility = visibility
    }

    fun setTitle(title: String) {
        binding.priceText.text = title
    }

    /** Alias of [setTitle] for callers that name it so. */
    fun updateTitle(title: String) = setTitle(title)

    /** Writes the description line; a blank text hides it. */
    fun setDescriptionText(text: String?) {
        descriptionText = text ?: ""
        // Visibility follows the raw argument, so null, empty and whitespace-only text all hide
        // the line.
        binding.subtitleText.visibility = if (text.isNullOrBlank()) GONE else VISIBLE
    }

    /** Shows (VISIBLE) or hides (GONE) the whole section. */
    fun show(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }
}
