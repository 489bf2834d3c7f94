package com.landelin.shop.pdp.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.landelin.core.di.ViewModelFactory
import com.landelin.reusuableui.widget.BaseObservableConstraintView
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.viewmodel.ProductDeliveryViewModel

/**
 * The PDP's delivery-method row as a view: hosts [PdpDeliveryMethodComposeWidget] on the screen's
 * [ProductDeliveryViewModel] (shared through the view tree's ViewModelStore, like PdpQuantityWidget).
 * A change of delivery state is reported to [onChangeState], then [deliveryMethodClickListener].
 */
class PdpDeliveryMethodWidget(context: Context, attrs: AttributeSet) :
    BaseObservableConstraintView(context, attrs) {

    init {
        (context.applicationContext as ShopComponentProvider).shopComponent().inject(this)
    }

    lateinit var viewModelFactory: ViewModelFactory

    var deliveryMethodClickListener: (() -> Unit)? = null

    var onChangeState: ((String) -> Unit)? = null

    private var enabledState by mutableStateOf(true)

    /** Resolved on first use; the view must be in a tree with a ViewModelStoreOwner by then. */
    val deliveryViewModel by lazy {
        ViewModelProvider(
            this.findViewTreeViewModelStoreOwner()?.viewModelStore!!, viewModelFactory
        )[ProductDeliveryViewModel::class.java]
    }

    private val composeView = ComposeView(context).also { addView(it) }

    override fun onLifecycleCreate() {
        composeView.setContent {
            PdpDeliveryMethodComposeWidgetContent(
                viewModel = deliveryViewModel,
                isEnabled = enabledState
            ) { state ->
                onChangeState?.invoke(state)
                deliveryMethodClickListener?.invoke()
            }
        }
    }

    override fun onLifecycleDestroy() {
        composeView.disposeComposition()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        enabledState = enabled
    }
}
