/*
 * Routes clicks from many unrelated views to their handlers. Each ClickDispatcher is built with an
 * integer type code, and onClick switches on that code. It casts owner and payload to the types
 * that code expects, then forwards to their callbacks, changes view state or navigates. The code
 * and the two arguments must be chosen together at construction, because every branch casts with
 * as and a mismatch throws ClassCastException at click time. Most branches hand payload to a
 * callback held by owner; some swap those roles, and any code outside 0 through 28 falls into the
 * star-rating branch.
 */
package app.clicks

import android.os.Parcelable
import android.transition.Fade
import android.transition.TransitionSet
import android.view.View
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

/**
 * Click listener shared by many views; [type] selects the action, [owner] and [payload] carry its targets.
 */
class ClickDispatcher(
    val type: Int,
    val owner: Any?,
    val payload: Any?,
) : View.OnClickListener {
    /**
     * The clicked view is read only by branches 7, 8 and 28; the rest act on owner and payload
     * alone.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // The guest screen lists its options in Compose and reports the picked one
                // through AccountOptionSelectedAction.
                val adapter = owner as com.landelin.account.guest.AccountOptionSelectedAction
                val option = payload as com.landelin.account.guest.models.AccountOption
                adapter.invoke(option)
            }
            // Hands payload, the clicked subject, to the item callback held by the adapter in
            // owner.
            1 -> {
                (owner as com.landelin.account.legal.LegalSubjectListAdapter).itemClickCallback.invoke(payload as com.landelin.account.legal.LegalAndPrivacySubject)
            }
            // clickListener is nullable, so a click with no listener set does nothing.
            2 -> {
                (owner as com.landelin.cart.checkout.adapter.PromoCodeAdapter).clickListener?.invoke(
                    payload as com.landelin.repositories.checkout.model.domain.PromoCodeModel,
                )
            }
            3 -> {
                (owner as com.landelin.reusuableui.adapter.BopisListAdapter.BopisItemViewHolder).clickListener.onItemClick(payload as com.landelin.reusuableui.model.BopisInfo)
            }
            // In branches 4 to 6 the roles are swapped: owner is the clicked model and payload is
            // the adapter whose onClick receives it.
            4 -> {
                val adapter = payload as com.landelin.reusuableui.adapter.RewardsAndOfferAdapter
                // Inactive offers ignore the click, so onClick only sees offers whose isActive is
                // true.
                if ((owner as com.landelin.repositories.account.models.Offer).isActive) {
                    adapter.onClick.invoke(owner)
                }
            }
            // Uses the same adapter callback as branch 4, here given a RewardsState.
            5 -> {
                val adapter = payload as com.landelin.reusuableui.adapter.RewardsAndOfferAdapter
                adapter.onClick.invoke(owner as com.landelin.repositories.account.models.RewardsState)
            }
            6 -> {
                val adapter = payload as com.landelin.reusuableui.adapter.RewardsAndOfferAdapter
                adapter.onClick.invoke(owner as com.landelin.repositories.account.models.ScoreCard)
            }
            // Delegates to the fragment's static handler, passing the image list, the fragment and
            // the clicked view.
            7 -> {
                com.landelin.reusuableui.slider.fragment.ImageFullScreenFragment.onMediaClicked((owner as ArrayList<com.landelin.repositories.image.model.domain.ImageDataModel>), (payload as com.landelin.reusuableui.slider.fragment.ImageFullScreenFragment), view)
            }
            8 -> {
                // The clicked view's tag must hold the slide position as an Int; for example, tag
                // 2 opens the full-screen view on the third item.
                val pos = view.tag as Int
                val imageSliderView = owner as com.landelin.reusuableui.slider.view.ImageSliderView
                @Suppress("UNCHECKED_CAST")
                val dataList = payload as ArrayList<out Parcelable>
                // Starts the full-screen activity from the slider's own context; the two extra
                // keys below must match the ones that activity reads.
                val intent = android.content.Intent(imageSliderView.context, com.landelin.reusuableui.slider.activity.MediaFullScreenActivity::class.java)
                intent.putExtra("argumentImageSliderPosition", pos)
                intent.putParcelableArrayListExtra("argumentImageSliderData", dataList)
                imageSliderView.context.startActivity(intent)
            }
            // Picks the action by comparing the link text with the localised remove string: equal
            // text yields RemovePaymentClick, and any other text yields AddPaymentClick.
            9 -> {
                val reservationData = payload as com.landelin.reusuableui.model.InformationWidgetData
                (owner as com.landelin.reusuableui.widget.InformationWidget).onInformationActionClickListener?.invoke(
                    when ((reservationData as com.landelin.reusuableui.model.InformationWidgetData.PaymentMethodData).informationTextLink) {
                        owner.context.getString(com.landelin.reusuableui.R.string.common_remove) -> com.landelin.reusuableui.widget.ReservationActionClickState.RemovePaymentClick
                        else -> com.landelin.reusuableui.widget.ReservationActionClickState.AddPaymentClick
                    },
                )
            }
            // onActionClick is nullable, so without a listener the click is dropped.
            10 -> {
                (owner as com.landelin.scheduler.adapter.AppointmentConfirmationListAdapter).onActionClick?.invoke(
                    payload as com.landelin.scheduler.model.SchedulerDetailsItemModel,
                )
            }
            // The holder's absolute position is read when the click happens, not when the view was
            // bound, so the index and the item taken from currentList at that index match the list
            // as it is now.
            11 -> {
                val adapter = owner as com.landelin.scheduler.adapter.SchedulerQuestionAdapter
                val holder = payload as com.landelin.scheduler.adapter.SchedulerQuestionAdapter.SchedulerSingleChoiceViewHolder
                adapter.onAnswerChanged?.invoke(holder.absoluteAdapterPosition, adapter.currentList[holder.absoluteAdapterPosition])
            }
            12 -> {
                (owner as com.landelin.scheduler.adapter.SchedulerStoreServiceAdapter).storeServiceClickCallback.invoke(payload as com.landelin.repositories.scheduler.model.SchedulerStoreServiceItem)
            }
            // Toggles the message between collapsed and expanded, with the button label as the
            // only state. If the label reads view more, the message grows to unlimited lines and
            // the label flips to view less; otherwise it returns to 2 lines.
            13 -> {
                val fragment = owner as com.landelin.scheduler.fragment.SchedulerDetailFragment
                val binding = payload as com.landelin.scheduler.databinding.FragmentSchedulerDetailBinding
                val text = binding.rBtnViewMore.text as String
                if (text == fragment.getString(com.landelin.scheduler.R.string.scheduler_lbl_view_more)) {
                    // beginDelayedTransition must run before the text and maxLines changes so that
                    // AutoTransition animates the layout change they cause.
                    TransitionManager.beginDelayedTransition(fragment.binding!!.root, AutoTransition())
                    fragment.binding!!.rBtnViewMore.text =
                        fragment.getString(com.landelin.scheduler.R.string.scheduler_lbl_view_less)
                    fragment.binding!!.tvMessage.maxLines = Integer.MAX_VALUE
                } else {
                    TransitionManager.beginDelayedTransition(fragment.binding!!.root, AutoTransition())
                    fragment.binding!!.rBtnViewMore.text =
                        fragment.getString(com.landelin.scheduler.R.string.scheduler_lbl_view_more)
                    fragment.binding!!.tvMessage.maxLines = 2
                }
            }
            // Opens map navigation from the hosting activity, using the store label built by
            // formatStoreLabel from the store model.
            14 -> {
                val flowFragment = owner as com.landelin.shop.bopisonmyway.fragment.CurbsideTabFragment
                com.landelin.reusuableui.utils.StoreUtil.openMapNavigation(
                    flowFragment.requireActivity(),
                    com.landelin.reusuableui.utils.StoreUtil.formatStoreLabel(
                        (payload as com.landelin.repositories.model.storelocatormodel.StoreDetailState.StoreDetail).storeModel,
                    ),
                )
            }
            // onCategoryClick is nullable, so a click with no listener set does nothing.
            15 -> {
                (owner as com.landelin.shop.clp.adapter.CategoryListViewAdapter).onCategoryClick?.invoke(
                    payload as com.landelin.repositories.clp.model.Category,
                )
            }
            // Records a shop-now analytics action, then follows the image's link if one is
            // present.
            16 -> {
                val fragInstance = owner as com.landelin.shop.clp.fragment.CategoryFragment
                val item = payload as com.landelin.repositories.content.model.HomrImage
                val viewModel = fragInstance.categoryViewModel
                // A null headline still produces a tracked event, with the fixed placeholder in
                // the headline's place.
                val headline = item.headline ?: "HEADLINE_MISSING"
                // For the headline Summer, the action name becomes clp_1_Summer_shopnow.
                viewModel.analyticsTracker.trackAction(String.format("clp_1_%s_%s", headline, "shopnow"))
                // With no ctaLink the click is tracked but nothing navigates.
                item.ctaLink?.let {
                    viewModel.navigationRouter.navigateToUrl(it, null)
                }
            }
            // Hides the showcase image using two transitions: the TransitionSet in payload
            // animates the bottom container, and a 250 ms Fade animates the parent for the header,
            // both promise texts and the email button.
            17 -> {
                val fragment = (owner as com.landelin.shop.landing.StoreModeLandingFragment)
                val set = payload as TransitionSet
                val transition = Fade()
                transition.duration = 250
                transition.addTarget(fragment.binding!!.bpccStoreModeLandingHeader)
                transition.addTarget(fragment.binding!!.txtStorePromise1)
                transition.addTarget(fragment.binding!!.txtStorePromise)
                transition.addTarget(fragment.binding!!.btnEmail)
                // Both transitions are started before the visibility change, since
                // beginDelayedTransition animates the changes made after it on the next layout
                // pass.
                android.transition.TransitionManager.beginDelayedTransition(fragment.binding!!.cvStoreLandingBottomView, set)
                android.transition.TransitionManager.beginDelayedTransition(fragment.binding!!.clStoreLandingParent, transition)
                fragment.binding!!.ivShowcaseProductImage.visibility = View.GONE
            }
            18 -> {
                // Here owner is the attribute and payload is the adapter; the size-chart callback
                // fires only when the attribute has a sizeChart.
                val item = owner as com.landelin.repositories.pdp.model.AttributeNameAndValue
                val adapter = payload as com.landelin.shop.pdp.adapter.ProductAttributeTitleAdapter
                item.sizeChart?.let {
                    adapter.onViewSizeChart.invoke(item)
                }
            }
            19 -> {
                // The owner cast only checks that owner is the widget; the actual work is the
                // lambda passed in payload.
                owner as com.landelin.shop.pdp.storemode.StoreModePdpWidget; (payload as () -> Unit).invoke()
            }
            // The widget updates its expandable rating header through the binding passed as
            // payload.
            20 -> {
                (owner as com.landelin.shop.pdp.storemode.StoreModePdpWidget).updateExpandableView(payload as com.landelin.shop.databinding.ItemRatingHeaderBinding)
            }
            21 -> {
                // Calls the widget's static handler with the widget and its binding.
                com.landelin.shop.pdp.widget.ProductPersonalizationWidget.onNoneLineAidSelected(owner as com.landelin.shop.pdp.widget.ProductPersonalizationWidget, payload as com.landelin.shop.databinding.ProductPersonalizedWidgetBinding)
            }
            22 -> {
                (owner as com.landelin.shop.plp.adapter.ProductListAdapter).onQuickViewClick.invoke(
                    payload as com.landelin.repositories.product.productmodel.ProductCardModel,
                )
            }
            // onHeaderClick is nullable, so a header click with no listener set does nothing.
            23 -> {
                (owner as com.landelin.shop.plp.filter.FilterAdapter).onHeaderClick?.invoke(
                    payload as com.landelin.shop.model.filter.FilterModel,
                )
            }
            24 -> {
                val adapter = owner as com.landelin.shop.rating.adapter.ReviewImageAttachmentAdapter
                val item = payload as com.landelin.core.rating.submit.ReviewAttachmentModel
                adapter.onRemoveImageClick.invoke(item)
            }
            // As in branch 11, the position is read from the holder at click time and used both as
            // the index and to look up the item in currentList.
            25 -> {
                val adapter = owner as com.landelin.shop.rating.adapter.ReviewRatingQuestionAdapter
                val holder = payload as com.landelin.shop.rating.adapter.ReviewRatingQuestionAdapter.RatingQuestionContextDataValueViewHolder
                adapter.onOptionSelected.invoke(holder.absoluteAdapterPosition, adapter.currentList[holder.absoluteAdapterPosition])
            }
            26 -> {
                val adapter = owner as com.landelin.shop.sneakerrelease.adapter.SneakerReleaseProductAdapter
                val item = payload as com.landelin.repositories.sneaker.models.SneakerReleaseBaseProductModel
                adapter.actionClickCallback.invoke(item)
            }
            // A null variant skips loading a value proposition, but refresh runs in either case.
            27 -> {
                val variant = owner as String?
                val fragment = payload as com.landelin.shop.storemode.view.StoreModeValuePropFragment
                if (variant != null) fragment.viewModel.value.loadValueProp(variant)
                fragment.viewModel.value.refresh()
            }
            // Runs the wrapped listener with the same view, then dismisses the snackbar, so the
            // action closes the snackbar after it has run.
            28 -> {
                val snackBar = owner as com.google.android.material.snackbar.Snackbar
                val onClickListener = payload as View.OnClickListener
                onClickListener.onClick(view)
                snackBar.dismiss()
            }
            else -> {
                // Used for every type not matched above: payload is the star view, and its tag
                // must hold the rating as an Int.
                val fragment = owner as com.evdedex.infra.messaging_ui.fragment.FeedbackFragment
                val tag = payload as View
                val newRating = tag.tag as Int

                // Clicking the star that is already selected changes nothing. Otherwise the rating
                // is stored first, because redrawing the stars and updating the submit button both
                // read it.
                if (newRating != fragment.rating) {
                    fragment.rating = newRating
                    fragment.redrawStars()
                    fragment.updateSubmitEnabled()
                }
            }
        }
    }
}
