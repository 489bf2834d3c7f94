package com.landelin.moderncart.checkout.fragments

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelin.cart.widget.GiftingToggleTileWidget
import com.landelin.cart.widget.ProxyPickUpWidget
import com.landelin.repositories.checkout.model.domain.ProxyPickUpModel
import com.landelin.moderncart.checkout.model.ModernCheckoutOrderSummaryState
import com.landelin.reusuableui.widget.CheckoutContainerWidget
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.zalbetia.digital.mobilesdk.MDExternalError
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressDetail
import androidx.fragment.app.FragmentActivity

/**
 * Views of the modern checkout screen (fragment_checkout.xml) and the widget calls it makes on the
 * shared checkout widgets.
 */

/** Horizontal progress line: [progress] is a fraction 0..1, [reset] empties it. */
class CheckoutProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = MAX
    }

    init {
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    var progress: Float
        get() = bar.progress.toFloat() / MAX
        set(value) {
            bar.progress = (value.coerceIn(0f, 1f) * MAX).toInt()
        }

    fun reset() {
        bar.progress = 0
    }

    private companion object {
        const val MAX = 100
    }
}

/** The same-day "text me order updates" opt-in box. */
class TextOrderingCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatCheckBox(context, attrs) {

    /** Shows the opt-in as the back end reports it. */
    fun setInitialState(optedIn: Boolean) {
        isChecked = optedIn
        isEnabled = true
    }

    /** The opt-in the back end holds for [phoneNumber] ([optStatus] 1 = opted in); no phone leaves it off and disabled. */
    fun setTextOrderingInformation(optStatus: Int?, phoneNumber: String) {
        isEnabled = phoneNumber.isNotEmpty()
        isChecked = phoneNumber.isNotEmpty() && optStatus == 1
    }

    /** No contact phone yet: unchecked. */
    fun reset() {
        isChecked = false
    }
}

/** The modern order summary block: the order total line over the summary rows. */
class ModernOrderSummaryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val totalView = TextView(context)

    val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
    }

    /** The view itself, as an included layout's root. */
    val root: View get() = this

    var item: ModernCheckoutOrderSummaryState? = null
        set(value) {
            field = value
            totalView.text = (value as? ModernCheckoutOrderSummaryState.OnOrderSummaryReady)?.totalCost.orEmpty()
        }

    init {
        orientation = VERTICAL
        addView(totalView)
        addView(recyclerView)
    }
}

/**
 * Writes a checkout row: [color] (-1 keeps the current one) for the description, [title] as the
 * row title when given, [subtitle] (or [details]) as the description.
 */
internal fun CheckoutContainerWidget.setDetails(color: Int = -1, title: String? = null, subtitle: String? = null, details: String? = null) {
    title?.let { setTitle(it) }
    updateContent(textColor = color, description = (subtitle ?: details).orEmpty())
}

internal fun CheckoutContainerWidget.setContainerClickable(clickable: Boolean) {
    isClickable = clickable
    isEnabled = clickable
}

/** Hosts Compose content in a plain frame: one ComposeView child, reused on each call. */
internal fun FrameLayout.setContent(content: @Composable () -> Unit) {
    val composeView = (0 until childCount).map { getChildAt(it) }.filterIsInstance<ComposeView>().firstOrNull()
        ?: ComposeView(context).also { addView(it) }
    composeView.setContent(content)
}

/** Shows the gifting option at [selectedIndex]; there are options only while gifting is on, so the toggle is on. */
internal fun GiftingToggleTileWidget.setOptions(options: List<String>, selectedIndex: Int) {
    setMakeGiftText(options.getOrNull(selectedIndex).orEmpty())
    setChecked(true)
}

internal fun GiftingToggleTileWidget.reset() {
    setChecked(false)
}

internal fun toast(context: Context, message: String?) {
    Toast.makeText(context, message.orEmpty(), Toast.LENGTH_SHORT).show()
}

/** The checkout screen's bottom content: the place-order button. */
@Composable
internal fun CheckoutContent(fragment: ModernCheckoutFragment) {
    fragment.ModernCheckoutButton()
}

/** Opens the feedback survey [surveyId]; the form reports back to the feedback SDK itself. */
internal fun SupportAndFeedbackManager.showSurvey(activity: FragmentActivity, surveyId: String) {
    if (activity.isFinishing) return
    showFeedbackFormWithNoParams(surveyId, onSuccess = {}, onFailure = {})
}

/**
 * A ship-station address is a store's address the order ships to: the back end sends it as not
 * editable.
 */
internal fun ModernAddressDetail.isShipStationAddress(): Boolean = !editable

/** The alternate pickup person's row; [needTitle] shows its heading. */
internal fun ProxyPickUpWidget.setProxyPickUpDetails(proxyPickUpModel: ProxyPickUpModel?, needTitle: Boolean = true) =
    setProxyPerson(proxyPickUpModel, needTitle)

/** Opens the feedback form [formId] with [customParams]; the callbacks report its outcome. */
internal fun SupportAndFeedbackManager.launchSurvey(
    formId: String,
    customParams: SupportAndFeedbackManager.SupportAndFeedbackCustomParams,
    onSuccess: () -> Unit,
    onFailure: (MDExternalError?) -> Unit
) = SupportAndFeedbackManager.showFeedbackForm(formId, customParams, onSuccess, onFailure)
