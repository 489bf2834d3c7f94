/*
 * Shows a quantity stepper whose current, minimum and maximum values live in a
 * PdpQuantityViewModel obtained lazily from the view tree's ViewModelStoreOwner. setMaxQuantity
 * sets the bounds, clamps the count and then calls updateDisplay, which wires the plus and minus
 * buttons to the companion handlers. The handlers step the count, refresh the text and icons, and
 * pass the value to the registered listener. setEnabled and the handlers share enabledState, so
 * clicks are ignored while the widget is disabled. The view must be attached to a tree with a
 * ViewModelStoreOwner before anything touches the view model.
 */
package com.landelin.shop.pdp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.toIntOrZero
import com.landelin.reusuableui.widget.BaseObservableConstraintView
import com.landelin.shop.R
import com.landelin.shop.databinding.PdpQuantityWidgetBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.viewmodel.PdpQuantityViewModel

class PdpQuantityWidget(context: Context, attrs: AttributeSet) :
    BaseObservableConstraintView(context, attrs) {

    /**
     * Fills viewModelFactory; it has to run before quantityViewModel is first read, or the
     * lateinit access throws.
     */
    init {
        (context.applicationContext as ShopComponentProvider).shopComponent().inject(this)
    }

    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first use. The !! throws if the view is not yet attached under a
     * ViewModelStoreOwner, so setMaxQuantity, setEnabled and the clicks must come after
     * attachment.
     */
    private val quantityViewModel by lazy {
        ViewModelProvider(
            this.findViewTreeViewModelStoreOwner()?.viewModelStore!!, viewModelFactory
        )[PdpQuantityViewModel::class.java]
    }

    private var productQuantityListener: ((Int) -> Unit)? = null
    /**
     * Mirrors the last setEnabled value, because the click handlers check this flag and not
     * isEnabled.
     */
    private var enabledState = true

    private var _binding: PdpQuantityWidgetBinding? = null
    /**
     * Throws if read before the init block below inflates the layout; init blocks and initializers
     * run in declaration order.
     */
    private val binding: PdpQuantityWidgetBinding get() = _binding!!

    init {
        // Inflates the layout with this view as its parent, so the buttons and text become
        // children of the widget.
        _binding = PdpQuantityWidgetBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setProductQuantityListener(onProductQuantityListener: (Int) -> Unit) {
        productQuantityListener = onProductQuantityListener
    }

    fun setMaxQuantity(size: Int) {
        // Caps the size at 99, so 150 becomes 99 and 5 stays 5. Zero or negative sizes pass
        // through unchanged.
        val max = if (size > 99) 99 else size
        quantityViewModel.maxQuantity = max
        quantityViewModel.minQuantity = 1
        // Clamp the current quantity down to the new maximum
        if (max >= 1 && max < quantityViewModel.currentQuantity) {
            // The clamp is skipped when max is below 1. For example, current 7 with size 3 becomes
            // 3, but size 0 leaves 7 as it is.
            quantityViewModel.currentQuantity = max
        }
        updateButtonImages()
        // Must come after the bounds are set, because updateDisplay decides from maxQuantity
        // whether to wire the click handlers.
        updateDisplay()
    }

    /**
     * Sets minus to active above 1 and to inactive otherwise. setEnabled and onMinusClicked also
     * set the inactive image.
     */
    fun updateButtonImages() {
        val currentValue = quantityViewModel.currentQuantity
        binding.minusButton.setImageResource(
            if (currentValue > 1) R.drawable.vd_remove_active else R.drawable.vd_remove_inactive
        )
        // Plus stays active only while below the maximum, so with a maximum of 1 both icons are
        // inactive.
        binding.plusButton.setImageResource(
            if (currentValue < quantityViewModel.maxQuantity) R.drawable.vd_add_active
            else R.drawable.vd_add_inactive
        )
    }

    /**
     * Lifecycle callbacks from the base view are deliberately no-ops; this widget keeps no state
     * to set up or release.
     */
    override fun onLifecycleCreate() {
        // ignore
    }

    override fun onLifecycleDestroy() {
        // ignore
    }

    /**
     * Disabling resets the quantity to 1 and greys both buttons. Enabling again after a disable
     * restores the images.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Captures the previous value before overwriting it, so images are restored only on a real
        // disabled-to-enabled change, and repeated setEnabled(true) leaves them alone.
        val wasEnabled = enabledState
        enabledState = enabled
        if (!enabled) {
            binding.minusButton.setImageResource(R.drawable.vd_remove_inactive)
            binding.plusButton.setImageResource(R.drawable.vd_add_inactive)
            quantityViewModel.currentQuantity = 1
            // Refreshes the shown count after the reset to 1; the quantity listener is not
            // notified of this change.
            updateDisplay()
        } else if (!wasEnabled) {
            updateButtonImages()
        }
    }

    companion object {
        @JvmStatic
        fun onPlusClicked(view: PdpQuantityWidget) {
            if (view.enabledState) {
                val quantity = view.quantityViewModel.currentQuantity
                // At the maximum, the count is not increased, but the text, icons and listener are
                // still refreshed with the unchanged value.
                if (quantity < view.quantityViewModel.maxQuantity) {
                    view.quantityViewModel.currentQuantity = quantity + 1
                }
                val currentQuantityString = view.quantityViewModel.currentQuantity.toString()
                view.binding.quantityText.text = currentQuantityString
                view.updateButtonImages()
                // Reports the quantity parsed back from the displayed string. For example, a step
                // from 3 gives 4.
                view.productQuantityListener?.invoke(currentQuantityString.toIntOrZero())
            }
        }

        @JvmStatic
        fun onMinusClicked(view: PdpQuantityWidget) {
            if (view.enabledState) {
                val quantity = view.quantityViewModel.currentQuantity
                // Stops at minQuantity, which is 1 once setMaxQuantity has run. A step from 2
                // reaches 1, and the minus icon then turns inactive below.
                if (quantity != 0 && quantity > view.quantityViewModel.minQuantity) {
                    view.quantityViewModel.currentQuantity = quantity - 1
                }

                val currentQuantityString = view.quantityViewModel.currentQuantity.toString()
                view.binding.quantityText.text = currentQuantityString

                // Change minus icon image
                if (currentQuantityString.toIntOrZero() == 1) view.binding.minusButton.setImageResource(R.drawable.vd_remove_inactive)

                // Change plus icon image
                view.binding.plusButton.setImageResource(
                    if (currentQuantityString.toIntOrZero() < view.quantityViewModel.maxQuantity)
                        R.drawable.vd_add_active else R.drawable.vd_add_inactive
                )

                // Fires on every enabled click, even when the count was already at the minimum and
                // did not change.
                view.productQuantityListener?.invoke(currentQuantityString.toIntOrZero())
            }
        }
    }

    /**
     * Writes the current count into the text and, only when more than one unit is allowed,
     * attaches fresh click handlers to both buttons.
     */
    fun updateDisplay() {
        binding.quantityText.text = quantityViewModel.currentQuantity.toString()

        // With a maximum of 1 or less, no handlers are attached here; any handlers from an earlier
        // call with a larger maximum remain in place.
        if (quantityViewModel.maxQuantity > 1) {
            binding.minusButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onMinusClicked(this@PdpQuantityWidget)
                }
            })
            binding.plusButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onPlusClicked(this@PdpQuantityWidget)
                }
            })
        }
    }

}
