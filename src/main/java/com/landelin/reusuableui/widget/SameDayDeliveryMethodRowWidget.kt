/*
 * Shows one same-day delivery option as a row: the radio button, title, subtitles and zip code
 * action text are filled from a SameDayDeliveryRowModel. Taps on the row, the info icon and the
 * action text, and changes to the radio button, are turned into SameDayRowEffect values. The
 * layout is inflated and bound in init, and every accessor and setter reads that binding. Effects
 * are dropped until a handler is set, either through setOnHandleSameDayRowEffect or through the
 * internal property.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.SameDayDeliveryMethodRowWidgetBinding
import com.landelin.reusuableui.model.SameDayDeliveryRowModel

class SameDayDeliveryMethodRowWidget(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    /**
     * Receives every effect this row emits; while it is null, clicks and check changes are ignored
     * without error.
     */
    internal var onHandleSameDayRowEffect: ((SameDayRowEffect) -> Unit)? = null
    private lateinit var binding: SameDayDeliveryMethodRowWidgetBinding

    val radioButton
        get() = binding.sameDayRadioButton

    val isRadioButtonEnabled: Boolean
        get() = binding.sameDayRadioButton.isEnabled

    init {
        LayoutInflater.from(context).inflate(R.layout.same_day_delivery_method_row_widget, this)
        // Binding to this view works because the inflate call above attached the layout with this
        // widget as its parent.
        binding = SameDayDeliveryMethodRowWidgetBinding.bind(this)

        binding.infoIcon.setOnClickListener {
            onHandleSameDayRowEffect?.invoke(SameDayRowEffect.SameDayInfoIconClicked)
        }
        binding.root.setOnClickListener {
            onHandleSameDayRowEffect?.invoke(SameDayRowEffect.SameDayRowClicked)
        }
        binding.sameDayActionText.setOnClickListener {
            onHandleSameDayRowEffect?.invoke(SameDayRowEffect.ZipCodeActionTextClicked)
        }
        // CompoundButton fires this for programmatic changes as well, so setRadioButtonChecked
        // also reports a SameDayRadioButtonStatusChanged effect once a handler is set.
        binding.sameDayRadioButton.setOnCheckedChangeListener { button, checked ->
            onHandleSameDayRowEffect?.invoke(
                SameDayRowEffect.SameDayRadioButtonStatusChanged(
                    button,
                    checked
                )
            )
        }
    }

    fun setOnHandleSameDayRowEffect(onHandleSameDayRowEffect: (SameDayRowEffect) -> Unit) {
        this.onHandleSameDayRowEffect = onHandleSameDayRowEffect
    }

    /** Same day can be picked only while the row is shown and its radio button is enabled. */
    fun isSelectable(): Boolean = visibility == VISIBLE && binding.root.visibility == VISIBLE && binding.sameDayRadioButton.isEnabled

    fun setRadioButtonChecked(checked: Boolean) {
        binding.sameDayRadioButton.isChecked = checked
    }

    /**
     * Sets the visibility of the binding's root; isSelectable needs that root and this widget to
     * both be VISIBLE.
     */
    fun setSameDayRowVisibility(visibility: Int) {
        binding.root.visibility = visibility
    }

    fun setSameDayToModel(sameDayModel: SameDayDeliveryRowModel) {
        binding.sameDayRadioButton.isEnabled = sameDayModel.buttonEnabled
        // Selected is a state apart from checked, so this neither checks the button nor emits an
        // effect.
        binding.sameDayRadioButton.isSelected = sameDayModel.buttonSelected
        binding.sameDayTitle.text = sameDayModel.title
        binding.sameDaySubtitle.text = sameDayModel.subtitle1
        val subtitle2Empty = sameDayModel.subtitle2.isEmpty()
        // An empty subtitle2 hides the message with GONE, so it takes no space: "" gives GONE,
        // while any other text gives VISIBLE.
        binding.sameDayDeliveryMessage.visibility =  View.GONE.takeIf { subtitle2Empty } ?: View.VISIBLE
        binding.sameDayDeliveryMessage.text = sameDayModel.subtitle2
        binding.sameDayActionText.text = sameDayModel.zipcodeActionText
    }
}
