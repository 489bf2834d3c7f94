/*
 * Runs the click behaviour for many unrelated screens and widgets from one listener type. The
 * integer id picked at construction selects a branch, and that branch casts the stored target to
 * the one type it expects. Depending on the branch, the click then calls the target's navigation
 * controller, fires a callback stored on a widget, toggles an expandable section, moves the
 * scheduler questions and review steps forward, or runs a database command for a messaging
 * conversation. The id and target are the only state, and they never change, so each instance
 * always does the same thing. A target whose type does not match its id fails with
 * ClassCastException when the view is clicked, not when the listener is built.
 */
package com.landelin.account.debug.view

import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.landelin.account.R
import com.landelin.account.legal.LegalAndPrivacyFragment
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.extensions.openAppSettings
import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect
import com.landelin.reusuableui.customtabs.CustomWebviewDialogFragment
import com.landelin.reusuableui.error.ErrorWidget
import com.landelin.reusuableui.fragments.BaseLocationEnabledFragment
import com.landelin.reusuableui.fragments.ScoreCardFragment
import com.landelin.reusuableui.noresult.NoResultWidget
import com.landelin.reusuableui.slider.fragment.ImageFullScreenFragment
import com.landelin.reusuableui.slider.fragment.VideoPlayerFragment
import com.landelin.reusuableui.snapshot.view.SnapShotView
import com.landelin.reusuableui.utils.ADAUtils
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.widget.AuthenticationWidget
import com.landelin.reusuableui.widget.CartProductInformationWidget
import com.landelin.reusuableui.widget.PresaleWidget
import com.landelin.reusuableui.widget.ProductInformationWidget
import com.landelin.reusuableui.widget.TextUpdateWidget
import com.landelin.scheduler.fragment.SchedulerConfirmationFragment
import com.landelin.scheduler.fragment.SchedulerQuestionFragment
import com.landelin.scheduler.fragment.SchedulerReviewFragment
import com.landelin.shop.bopisonmyway.fragment.CheckInLandingFragment
import com.landelin.shop.pdp.widget.PdpCustomizerAttributeWidget
import com.landelin.shop.pdp.widget.PdpDeliveryMethodWidget
import com.landelin.shop.pdp.widget.ProductDetailWidget
import com.landelin.shop.search.fragment.BarcodeFragment
import com.landelin.shop.widget.GoldExclusiveRequirementWidget
import com.landelin.shop.widget.OrderDetailWidget
import com.landelin.shop.widget.ReviewSearchWidget
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.messaging_ui.d
import com.evdedex.infra.messaging_ui.fragment.CaptionPreviewFragment
import com.evdedex.infra.messaging_ui.fragment.ConnectionStatusController
import com.evdedex.messaging.MessagingFactory

/**
 * Shared click listener that runs the click handling selected by [actionId] on [target].
 */
class ViewClickDispatcher(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {

    /**
     * Every branch starts with an unchecked cast of target. The clicked view is used only by
     * branches 6, 10, 11 and 27, which either pass it on to another listener or act on it
     * directly.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val fragment = target as DebugFragment
                fragment.findNavController().s()
            }
            1 -> {
                val fragment = target as LegalAndPrivacyFragment
                fragment.findNavController().s()
            }
            2 -> {
                val fragment = target as CustomWebviewDialogFragment
                // Dialog fragments are resolved through NavHostFragment.findNavController. The
                // branches for ordinary fragments use the findNavController extension instead.
                NavHostFragment.findNavController(fragment).s()
            }
            3 -> {
                val widget = target as ErrorWidget
                // The safe call makes the click do nothing when no listener is set. Otherwise the
                // widget's own clickPayload is passed to the listener unchanged.
                widget.clickListener?.invoke(widget.clickPayload)
            }
            4 -> {
                val fragment = target as BaseLocationEnabledFragment
                fragment.openAppSettings()
            }
            5 -> {
                val fragment = target as ScoreCardFragment
                NavHostFragment.findNavController(fragment).s()
            }
            6 -> {
                val widget = target as NoResultWidget
                widget.actionClickListener?.onClick(view)
            }
            7 -> {
                val fragment = target as ImageFullScreenFragment
                // activity is null when the fragment is not attached, and then the click is
                // ignored.
                fragment.activity?.onBackPressed()
            }
            8 -> {
                val fragment = target as VideoPlayerFragment
                fragment.activity?.onBackPressed()
            }
            // Ids 9, 15, 24, 25 and 28 pass the cast target to a function declared on its own
            // class, so the behaviour for those ids lives in that class.
            9 -> SnapShotView.toggleExpand(target as SnapShotView)
            10 -> {
                val widget = target as AuthenticationWidget
                widget.clickListener?.onClick(view)
            }
            11 -> {
                val widget = target as CartProductInformationWidget
                widget.clickListener?.onClick(view)
            }
            13 -> {
                val widget = target as PresaleWidget
                val bundle = bundleOf(
                    "PAGE_TYPE" to "Shipping Detail",
                    "HTML_FILE_NAME" to "shipping_detail.html"
                )
                // Navigation.findNavController(View) searches the view and its parents for a
                // controller and throws IllegalStateException if none is found. The two bundle
                // entries are handed to the terms_of_use destination.
                Navigation.findNavController(widget).navigate(R.id.terms_of_use, bundle, null)
            }
            14 -> {
                val widget = target as ProductInformationWidget
                val expandableView = widget.widgetProductInfoContainerBinding.productInfoExpandableView
                expandableView.toggle()
                // The state is read after toggle() runs, so onCollapse fires only on a click that
                // leaves the section collapsed. A click that expands it never calls the callback.
                if (!expandableView.isExpanded()) {
                    widget.onCollapse?.invoke()
                }
                val binding = widget.widgetProductInfoContainerBinding
                // Icon reflects the state after toggling
                val icon = if (binding.productInfoExpandableView.isExpanded()) 2131231008 else 2131231013
                binding.expandIcon.setImageResource(icon)
            }
            15 -> TextUpdateWidget.onUpdateClick(target as TextUpdateWidget)
            16 -> {
                val fragment = target as SchedulerConfirmationFragment
                fragment.onCloseClicked()
            }
            17 -> {
                val fragment = target as SchedulerQuestionFragment
                if (fragment.areRequiredQuestionsAnswered()) {
                    val sessionViewModel = fragment.sessionViewModel
                    // Only questions with a selected option are kept. For example, five questions
                    // with three answered produce a list of three submissionData entries.
                    val answeredQuestionsList = fragment.questionList
                        .filter { it.selectedOption != null }
                        .map { it.submissionData }
                    // The list is stored on the shared session view model before navigating, and
                    // branch 18 later reads it back from the same session when it builds the
                    // confirmation request.
                    sessionViewModel.answeredQuestionsList = answeredQuestionsList
                    fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_scheduler_question_fragment_to_scheduler_appointment_details_fragment))
                } else {
                    val context = fragment.requireContext()
                    // When a required question is unanswered, the click shows an alert and does
                    // not navigate.
                    AlertDialogUtil.showAlertDialog(
                        context,
                        fragment.getString(R.string.cart_dialog_ok),
                        fragment.getString(2132018590),
                        fragment.getString(2132018944)
                    )
                }
            }
            18 -> {
                val fragment = target as SchedulerReviewFragment
                if (fragment.binding.acknowledgementCheckBox.isChecked) {
                    // The request is a copy of the stored confirmation details with the answers
                    // from branch 17 swapped in. If either appointmentDetails or
                    // confirmationRequestDetails is null, request is null and no confirmation is
                    // sent.
                    val request = fragment.sessionViewModel.appointmentDetails
                        ?.confirmationRequestDetails
                        ?.copy(questionAnswers = fragment.sessionViewModel.answeredQuestionsList)
                    if (request != null) {
                        fragment.reviewViewModel.confirmAppointment(request)
                    }
                } else if (ADAUtils.isScreenReaderEnabled(fragment.context)) {
                    fragment.binding.confirmWidget.isFocusable = false
                    fragment.binding.confirmWidget.binding.confirmButton.isFocusable = false
                }
            }
            19 -> {
                val fragment = target as CheckInLandingFragment
                val checkInSessionViewModel = fragment.checkInSessionViewModel
                // Order and store details are cleared on the shared check-in session view model
                // before the controller call, so later readers of that view model see null for
                // both.
                checkInSessionViewModel.orderDetails = null
                checkInSessionViewModel.storeDetails = null
                fragment.findNavController().s()
            }
            20 -> {
                val widget = target as PdpCustomizerAttributeWidget
                widget.onCustomizeClick?.invoke()
            }
            21 -> {
                val widget = target as PdpDeliveryMethodWidget
                widget.deliveryMethodClickListener?.invoke()
            }
            22 -> {
                val widget = target as ProductDetailWidget
                widget.onEffect?.invoke(ProductDetailWidgetEffect.NavigateToShippingRestriction)
            }
            23 -> {
                val fragment = target as BarcodeFragment
                fragment.findNavController().s()
            }
            24 -> GoldExclusiveRequirementWidget.onRequirementClick(target as GoldExclusiveRequirementWidget)
            25 -> OrderDetailWidget.onOrderDetailClick(target as OrderDetailWidget)
            26 -> {
                val widget = target as ReviewSearchWidget
                // Writing an empty string clears any typed query from the search field.
                widget.reviewSearchBinding.searchEditText.setText("")
            }
            27 -> {
                val fragment = target as CaptionPreviewFragment
                // 128 = ACTION_CLEAR_ACCESSIBILITY_FOCUS
                view.performAccessibilityAction(128, null)
                fragment.sendCaption()
            }
            28 -> ConnectionStatusController.c(target as ConnectionStatusController)
            else -> {
                // Every id without its own branch, including 12 and any negative value, ends up
                // here, so target must be a String for those ids.
                val conversationId = target as String
                // An empty conversation id skips the database work entirely.
                if (!TextUtils.isEmpty(conversationId)) {
                    val command: DataBaseCommand = MessagingFactory.a().a.f.e(conversationId)
                    // Field e is set from d(conversationId, 0) before a() is called on the same
                    // command, so a() runs with that value already in place.
                    command.e = d(conversationId, 0)
                    command.a()
                }
            }
        }
    }
}
