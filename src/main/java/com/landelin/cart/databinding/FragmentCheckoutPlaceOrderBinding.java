/*
 * Binds the views of the fragment_checkout_place_order layout to typed fields, so a screen can
 * reach them without doing its own lookups. inflate builds the view tree from the layout resource,
 * attaches it to a parent if asked, and passes the root to bind. bind resolves every required
 * child by resource id and throws as soon as one is absent; only when all are found does it build
 * the binding. The final fields are filled through the private constructor. A second group of
 * public, non-final fields is assigned by bind right after construction, and most of those point
 * at views already held in final fields. Several final fields are looked up with the same id, so
 * they hold the same view object.
 */
package com.landelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.cart.R;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.landelin.cart.widget.ProxyPickUpWidget;
import com.landelin.reusuableui.expandablelayout.ExpandableLayout;
import com.landelin.reusuableui.widget.CheckoutContainerWidget;
import com.landelin.reusuableui.widget.EditTextWidget;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;

/** ViewBinding for fragment_checkout_place_order.xml. */
public final class FragmentCheckoutPlaceOrderBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout only after every
   * child lookup has succeeded, so a root of another type fails with ClassCastException at that
   * point rather than up front.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each final view field below is set once by the constructor from a lookup in bind that was
   * checked for null, so none of them is null once bind returns.
   */
  @NonNull
  public final FrameLayout progressContainer;

  /**
   * Looked up with R.id.progressContainer, the same id used for progressContainer, so both fields
   * refer to the same FrameLayout; changing that id in the layout affects both.
   */
  @NonNull
  public final FrameLayout c;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final FrameLayout progressOverlay;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final CheckoutContainerWidget paymentMethodContainer;

  @NonNull
  public final CheckoutContainerWidget checkoutPaymentMethodContainer;

  @NonNull
  public final CheckoutContainerWidget deliveryWidget;

  @NonNull
  public final CheckoutContainerWidget contactWidget;

  @NonNull
  public final CheckoutContainerWidget billingWidget;

  @NonNull
  public final CheckoutContainerWidget giftCardContainerWidget;

  @NonNull
  public final CheckoutContainerWidget giftCardMessageContainerWidget;

  @NonNull
  public final CheckoutContainerWidget giftMessageContainerWidget;

  @NonNull
  public final CheckoutContainerWidget promosContainerWidget;

  @NonNull
  public final CheckoutContainerWidget expandableCheckWidget;

  @NonNull
  public final CheckoutContainerWidget paymentOptionsHeader;

  @NonNull
  public final CheckoutContainerWidget orderSummarySectionWidget;

  @NonNull
  public final CheckoutContainerWidget paymentMethodWidget;

  @NonNull
  public final CheckoutContainerWidget pricingWidget;

  @NonNull
  public final CheckoutContainerWidget errorWidget;

  /**
   * Resolved with R.id.paymentOptionsHeader, so it holds the same widget as paymentOptionsHeader.
   */
  @NonNull
  public final CheckoutContainerWidget p;

  /**
   * Resolved with R.id.orderSummarySectionWidget, so it holds the same widget as
   * orderSummarySectionWidget.
   */
  @NonNull
  public final CheckoutContainerWidget l;

  @NonNull
  public final EditTextWidget savedCardCvvInput;

  @NonNull
  public final EditTextWidget savedCardInput;

  @NonNull
  public final EmbeddedProgressIndicatorButton placeOrderButton;

  /**
   * Resolved with R.id.placeOrderButton, so it holds the same button as placeOrderButton.
   */
  @NonNull
  public final EmbeddedProgressIndicatorButton s;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final ExpandableLayout paymentExpandableLayout;

  @NonNull
  public final ExpandableLayout orderSummaryExpandableLayout;

  /**
   * Resolved with R.id.paymentExpandableLayout, so it holds the same layout as
   * paymentExpandableLayout.
   */
  @NonNull
  public final ExpandableLayout q;

  /**
   * Resolved with R.id.orderSummaryExpandableLayout, so it holds the same layout as
   * orderSummaryExpandableLayout.
   */
  @NonNull
  public final ExpandableLayout m;

  @NonNull
  public final RecyclerView rewardsRecyclerView;

  @NonNull
  public final RecyclerView storePickUpList;

  @NonNull
  public final FrameLayout rewardsLoadingView;

  @NonNull
  public final FrameLayout rewardsHeader;

  @NonNull
  public final FrameLayout rewardsContainer;

  @NonNull
  public final FrameLayout noRewardsView;

  @NonNull
  public final FrameLayout creditCardSection;

  @NonNull
  public final FrameLayout checkoutProgressbar;

  @NonNull
  public final FrameLayout checkoutPaymentMethodIcon;

  @NonNull
  public final FrameLayout contactInfoGroup;

  @NonNull
  public final FrameLayout snackbarAnchor;

  @NonNull
  public final TextView checkoutAgreementText;

  @NonNull
  public final ComposeView keepYouUpdateComposeView;

  @NonNull
  public final ComposeView pointsCompose;

  @NonNull
  public final ComposeView feedbackView;

  @NonNull
  public final ProxyPickUpWidget proxyPickUpContainer;

  @NonNull
  public final ProxyPickUpWidget proxyPickUpWidget;

  @NonNull
  public final NestedScrollView txNestScrollView;

  /**
   * Holds a nested binding that OrderSummaryBinding.bind built from the view with
   * R.id.orderSummary, not that view itself; the children of that section are reached through this
   * object.
   */
  @NonNull
  public final OrderSummaryBinding orderSummary;

  /** Modern place-order views: named views of the ids above (R.id in comments) and views added for the modern screen. */
  public FrameLayout loadingOverlay; // R.id.progressOverlay
  /**
   * Unlike most fields in this group, this one has no final counterpart: its id is looked up only
   * to fill it. bind still treats it as required and throws if it is absent.
   */
  public CheckoutContainerWidget placeOrderStatusContainer; // R.id.placeOrderStatusContainer
  /**
   * bind assigns this the same object as pointsCompose. Because the field is public and mutable,
   * reassigning it later does not change pointsCompose, and the two can then drift apart.
   */
  public ComposeView estimatedPointsView; // R.id.pointsCompose
  public CheckoutContainerWidget totalCostWidget; // R.id.pricingWidget
  public RecyclerView scoreCardRecyclerView; // R.id.rewardsRecyclerView
  public FrameLayout contactInformationGroup; // R.id.contactInfoGroup
  public CheckoutContainerWidget contactInformationContainer; // R.id.contactWidget
  public CheckoutContainerWidget billingContainer; // R.id.billingWidget
  public CheckoutContainerWidget deliveryContainer; // R.id.deliveryWidget
  /**
   * Like placeOrderStatusContainer, this is filled by a lookup of its own and has no final
   * counterpart.
   */
  public CheckoutContainerWidget giftDeliveryContainer; // R.id.giftDeliveryContainer
  public RecyclerView storePickupProductList; // R.id.storePickUpList
  /**
   * Filled by its own required lookup. It is separate from the final placeOrderButton field, which
   * is an EmbeddedProgressIndicatorButton found under a different id.
   */
  public ComposeView placeOrderButtonView; // R.id.placeOrderButtonView
  public TextView termsTextView; // R.id.checkoutAgreementText
  public ComposeView feedbackButtonView; // R.id.feedbackView

  /**
   * Only bind calls this, after every lookup has returned a view; it stores the arguments one to
   * one. The public non-final fields are not parameters, so bind assigns them after this returns.
   */
  private FragmentCheckoutPlaceOrderBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout progressContainer, @NonNull FrameLayout c, @NonNull FrameLayout loadingView, @NonNull FrameLayout progressOverlay, @NonNull FrameLayout overlay, @NonNull CheckoutContainerWidget paymentMethodContainer, @NonNull CheckoutContainerWidget checkoutPaymentMethodContainer, @NonNull CheckoutContainerWidget deliveryWidget, @NonNull CheckoutContainerWidget contactWidget, @NonNull CheckoutContainerWidget billingWidget, @NonNull CheckoutContainerWidget giftCardContainerWidget, @NonNull CheckoutContainerWidget giftCardMessageContainerWidget, @NonNull CheckoutContainerWidget giftMessageContainerWidget, @NonNull CheckoutContainerWidget promosContainerWidget, @NonNull CheckoutContainerWidget expandableCheckWidget, @NonNull CheckoutContainerWidget paymentOptionsHeader, @NonNull CheckoutContainerWidget orderSummarySectionWidget, @NonNull CheckoutContainerWidget paymentMethodWidget, @NonNull CheckoutContainerWidget pricingWidget, @NonNull CheckoutContainerWidget errorWidget, @NonNull CheckoutContainerWidget p, @NonNull CheckoutContainerWidget l, @NonNull EditTextWidget savedCardCvvInput, @NonNull EditTextWidget savedCardInput, @NonNull EmbeddedProgressIndicatorButton placeOrderButton, @NonNull EmbeddedProgressIndicatorButton s, @NonNull ExpandableLayout expandableLayout, @NonNull ExpandableLayout paymentExpandableLayout, @NonNull ExpandableLayout orderSummaryExpandableLayout, @NonNull ExpandableLayout q, @NonNull ExpandableLayout m, @NonNull RecyclerView rewardsRecyclerView, @NonNull RecyclerView storePickUpList, @NonNull FrameLayout rewardsLoadingView, @NonNull FrameLayout rewardsHeader, @NonNull FrameLayout rewardsContainer, @NonNull FrameLayout noRewardsView, @NonNull FrameLayout creditCardSection, @NonNull FrameLayout checkoutProgressbar, @NonNull FrameLayout checkoutPaymentMethodIcon, @NonNull FrameLayout contactInfoGroup, @NonNull FrameLayout snackbarAnchor, @NonNull TextView checkoutAgreementText, @NonNull ComposeView keepYouUpdateComposeView, @NonNull ComposeView pointsCompose, @NonNull ComposeView feedbackView, @NonNull ProxyPickUpWidget proxyPickUpContainer, @NonNull ProxyPickUpWidget proxyPickUpWidget, @NonNull NestedScrollView txNestScrollView, @NonNull OrderSummaryBinding orderSummary) {
    this.rootView = rootView;
    this.progressContainer = progressContainer;
    this.c = c;
    this.loadingView = loadingView;
    this.progressOverlay = progressOverlay;
    this.overlay = overlay;
    this.paymentMethodContainer = paymentMethodContainer;
    this.checkoutPaymentMethodContainer = checkoutPaymentMethodContainer;
    this.deliveryWidget = deliveryWidget;
    this.contactWidget = contactWidget;
    this.billingWidget = billingWidget;
    this.giftCardContainerWidget = giftCardContainerWidget;
    this.giftCardMessageContainerWidget = giftCardMessageContainerWidget;
    this.giftMessageContainerWidget = giftMessageContainerWidget;
    this.promosContainerWidget = promosContainerWidget;
    this.expandableCheckWidget = expandableCheckWidget;
    this.paymentOptionsHeader = paymentOptionsHeader;
    this.orderSummarySectionWidget = orderSummarySectionWidget;
    this.paymentMethodWidget = paymentMethodWidget;
    this.pricingWidget = pricingWidget;
    this.errorWidget = errorWidget;
    this.p = p;
    this.l = l;
    this.savedCardCvvInput = savedCardCvvInput;
    this.savedCardInput = savedCardInput;
    this.placeOrderButton = placeOrderButton;
    this.s = s;
    this.expandableLayout = expandableLayout;
    this.paymentExpandableLayout = paymentExpandableLayout;
    this.orderSummaryExpandableLayout = orderSummaryExpandableLayout;
    this.q = q;
    this.m = m;
    this.rewardsRecyclerView = rewardsRecyclerView;
    this.storePickUpList = storePickUpList;
    this.rewardsLoadingView = rewardsLoadingView;
    this.rewardsHeader = rewardsHeader;
    this.rewardsContainer = rewardsContainer;
    this.noRewardsView = noRewardsView;
    this.creditCardSection = creditCardSection;
    this.checkoutProgressbar = checkoutProgressbar;
    this.checkoutPaymentMethodIcon = checkoutPaymentMethodIcon;
    this.contactInfoGroup = contactInfoGroup;
    this.snackbarAnchor = snackbarAnchor;
    this.checkoutAgreementText = checkoutAgreementText;
    this.keepYouUpdateComposeView = keepYouUpdateComposeView;
    this.pointsCompose = pointsCompose;
    this.feedbackView = feedbackView;
    this.proxyPickUpContainer = proxyPickUpContainer;
    this.proxyPickUpWidget = proxyPickUpWidget;
    this.txNestScrollView = txNestScrollView;
    this.orderSummary = orderSummary;
  }

  /**
   * Returns the view passed to bind. On the inflate path that is the inflated layout root, never
   * the parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutPlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes of the root element get no parent to
    // generate layout params against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutPlaceOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params
    // here, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_checkout_place_order, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView is
    // called on null and throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached. If a required view is missing, the exception
    // comes after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutPlaceOrderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a break leaves the labeled block it still names
    // the view that was not found, and the code after the block turns it into the error message.
    int id;
    // A labeled block gives every missing view one exit: each null result breaks out here and
    // skips construction. Normal completion never reaches the code after the block, because the
    // block ends in a return.
    missingId: {
      id = R.id.progressContainer;
      // findChildViewById searches the children of rootView and returns null when nothing matches.
      // The result is cast to the type of the local variable, so a view of another class under
      // this id would throw ClassCastException here instead of breaking out.
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // Repeats the progressContainer lookup. id is set again so the error path would still report
      // this id if this second lookup returned null.
      id = R.id.progressContainer;
      FrameLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.progressOverlay;
      FrameLayout progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }
      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      id = R.id.paymentMethodContainer;
      CheckoutContainerWidget paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }
      id = R.id.checkoutPaymentMethodContainer;
      CheckoutContainerWidget checkoutPaymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodContainer == null) {
        break missingId;
      }
      id = R.id.deliveryWidget;
      CheckoutContainerWidget deliveryWidget = ViewBindings.findChildViewById(rootView, id);
      if (deliveryWidget == null) {
        break missingId;
      }
      id = R.id.contactWidget;
      CheckoutContainerWidget contactWidget = ViewBindings.findChildViewById(rootView, id);
      if (contactWidget == null) {
        break missingId;
      }
      id = R.id.billingWidget;
      CheckoutContainerWidget billingWidget = ViewBindings.findChildViewById(rootView, id);
      if (billingWidget == null) {
        break missingId;
      }
      id = R.id.giftCardContainerWidget;
      CheckoutContainerWidget giftCardContainerWidget = ViewBindings.findChildViewById(rootView, id);
      if (giftCardContainerWidget == null) {
        break missingId;
      }
      id = R.id.giftCardMessageContainerWidget;
      CheckoutContainerWidget giftCardMessageContainerWidget = ViewBindings.findChildViewById(rootView, id);
      if (giftCardMessageContainerWidget == null) {
        break missingId;
      }
      id = R.id.giftMessageContainerWidget;
      CheckoutContainerWidget giftMessageContainerWidget = ViewBindings.findChildViewById(rootView, id);
      if (giftMessageContainerWidget == null) {
        break missingId;
      }
      id = R.id.promosContainerWidget;
      CheckoutContainerWidget promosContainerWidget = ViewBindings.findChildViewById(rootView, id);
      if (promosContainerWidget == null) {
        break missingId;
      }
      id = R.id.expandableCheckWidget;
      CheckoutContainerWidget expandableCheckWidget = ViewBindings.findChildViewById(rootView, id);
      if (expandableCheckWidget == null) {
        break missingId;
      }
      id = R.id.paymentOptionsHeader;
      CheckoutContainerWidget paymentOptionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsHeader == null) {
        break missingId;
      }
      id = R.id.orderSummarySectionWidget;
      CheckoutContainerWidget orderSummarySectionWidget = ViewBindings.findChildViewById(rootView, id);
      if (orderSummarySectionWidget == null) {
        break missingId;
      }
      id = R.id.paymentMethodWidget;
      CheckoutContainerWidget paymentMethodWidget = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodWidget == null) {
        break missingId;
      }
      id = R.id.pricingWidget;
      CheckoutContainerWidget pricingWidget = ViewBindings.findChildViewById(rootView, id);
      if (pricingWidget == null) {
        break missingId;
      }
      id = R.id.errorWidget;
      CheckoutContainerWidget errorWidget = ViewBindings.findChildViewById(rootView, id);
      if (errorWidget == null) {
        break missingId;
      }
      // This lookup and the next reuse ids already resolved above for paymentOptionsHeader and
      // orderSummarySectionWidget, so p and l receive those same widgets.
      id = R.id.paymentOptionsHeader;
      CheckoutContainerWidget p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }
      id = R.id.orderSummarySectionWidget;
      CheckoutContainerWidget l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }
      id = R.id.savedCardCvvInput;
      EditTextWidget savedCardCvvInput = ViewBindings.findChildViewById(rootView, id);
      if (savedCardCvvInput == null) {
        break missingId;
      }
      id = R.id.savedCardInput;
      EditTextWidget savedCardInput = ViewBindings.findChildViewById(rootView, id);
      if (savedCardInput == null) {
        break missingId;
      }
      id = R.id.placeOrderButton;
      EmbeddedProgressIndicatorButton placeOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderButton == null) {
        break missingId;
      }
      // Same id as the lookup just above, so s and placeOrderButton end up holding one button.
      id = R.id.placeOrderButton;
      EmbeddedProgressIndicatorButton s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }
      id = R.id.expandableLayout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }
      id = R.id.paymentExpandableLayout;
      ExpandableLayout paymentExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentExpandableLayout == null) {
        break missingId;
      }
      id = R.id.orderSummaryExpandableLayout;
      ExpandableLayout orderSummaryExpandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryExpandableLayout == null) {
        break missingId;
      }
      // This lookup and the next reuse the payment and order summary expandable layout ids, so q
      // and m duplicate those two fields.
      id = R.id.paymentExpandableLayout;
      ExpandableLayout q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }
      id = R.id.orderSummaryExpandableLayout;
      ExpandableLayout m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }
      id = R.id.rewardsRecyclerView;
      RecyclerView rewardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsRecyclerView == null) {
        break missingId;
      }
      id = R.id.storePickUpList;
      RecyclerView storePickUpList = ViewBindings.findChildViewById(rootView, id);
      if (storePickUpList == null) {
        break missingId;
      }
      id = R.id.rewardsLoadingView;
      FrameLayout rewardsLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsLoadingView == null) {
        break missingId;
      }
      id = R.id.rewardsHeader;
      FrameLayout rewardsHeader = ViewBindings.findChildViewById(rootView, id);
      if (rewardsHeader == null) {
        break missingId;
      }
      id = R.id.rewardsContainer;
      FrameLayout rewardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsContainer == null) {
        break missingId;
      }
      id = R.id.noRewardsView;
      FrameLayout noRewardsView = ViewBindings.findChildViewById(rootView, id);
      if (noRewardsView == null) {
        break missingId;
      }
      id = R.id.creditCardSection;
      FrameLayout creditCardSection = ViewBindings.findChildViewById(rootView, id);
      if (creditCardSection == null) {
        break missingId;
      }
      id = R.id.checkoutProgressbar;
      FrameLayout checkoutProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProgressbar == null) {
        break missingId;
      }
      id = R.id.checkoutPaymentMethodIcon;
      FrameLayout checkoutPaymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPaymentMethodIcon == null) {
        break missingId;
      }
      id = R.id.contactInfoGroup;
      FrameLayout contactInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoGroup == null) {
        break missingId;
      }
      id = R.id.snackbarAnchor;
      FrameLayout snackbarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchor == null) {
        break missingId;
      }
      id = R.id.checkoutAgreementText;
      TextView checkoutAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (checkoutAgreementText == null) {
        break missingId;
      }
      id = R.id.keepYouUpdateComposeView;
      ComposeView keepYouUpdateComposeView = ViewBindings.findChildViewById(rootView, id);
      if (keepYouUpdateComposeView == null) {
        break missingId;
      }
      id = R.id.pointsCompose;
      ComposeView pointsCompose = ViewBindings.findChildViewById(rootView, id);
      if (pointsCompose == null) {
        break missingId;
      }
      id = R.id.feedbackView;
      ComposeView feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }
      id = R.id.proxyPickUpContainer;
      ProxyPickUpWidget proxyPickUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (proxyPickUpContainer == null) {
        break missingId;
      }
      id = R.id.proxyPickUpWidget;
      ProxyPickUpWidget proxyPickUpWidget = ViewBindings.findChildViewById(rootView, id);
      if (proxyPickUpWidget == null) {
        break missingId;
      }
      id = R.id.txNestScrollView;
      NestedScrollView txNestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (txNestScrollView == null) {
        break missingId;
      }
      id = R.id.orderSummary;
      // Kept as a plain View because only its nested binding is stored. The null check must come
      // first, since OrderSummaryBinding.bind receives this view as its root.
      View orderSummary_ = ViewBindings.findChildViewById(rootView, id);
      if (orderSummary_ == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups. If a later required view is
      // missing, it is discarded along with everything else and no binding is returned.
      OrderSummaryBinding orderSummary = OrderSummaryBinding.bind(orderSummary_);
      // The next three lookups feed only the non-final fields assigned after construction. A
      // missing one still aborts the whole bind with the same exception as a missing final field.
      id = R.id.placeOrderStatusContainer;
      CheckoutContainerWidget placeOrderStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderStatusContainer == null) {
        break missingId;
      }
      id = R.id.giftDeliveryContainer;
      CheckoutContainerWidget giftDeliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftDeliveryContainer == null) {
        break missingId;
      }
      id = R.id.placeOrderButtonView;
      ComposeView placeOrderButtonView = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderButtonView == null) {
        break missingId;
      }
      // Reached only when every lookup above returned a view. The cast of rootView to LinearLayout
      // happens here, after all ids were checked.
      FragmentCheckoutPlaceOrderBinding binding = new FragmentCheckoutPlaceOrderBinding((LinearLayout) rootView, progressContainer, c, loadingView, progressOverlay, overlay, paymentMethodContainer, checkoutPaymentMethodContainer, deliveryWidget, contactWidget, billingWidget, giftCardContainerWidget, giftCardMessageContainerWidget, giftMessageContainerWidget, promosContainerWidget, expandableCheckWidget, paymentOptionsHeader, orderSummarySectionWidget, paymentMethodWidget, pricingWidget, errorWidget, p, l, savedCardCvvInput, savedCardInput, placeOrderButton, s, expandableLayout, paymentExpandableLayout, orderSummaryExpandableLayout, q, m, rewardsRecyclerView, storePickUpList, rewardsLoadingView, rewardsHeader, rewardsContainer, noRewardsView, creditCardSection, checkoutProgressbar, checkoutPaymentMethodIcon, contactInfoGroup, snackbarAnchor, checkoutAgreementText, keepYouUpdateComposeView, pointsCompose, feedbackView, proxyPickUpContainer, proxyPickUpWidget, txNestScrollView, orderSummary);
      // Fills the second group of fields: fourteen assignments, eleven of which reuse views
      // already held in final fields. For example, totalCostWidget gets the same pricingWidget
      // object, while placeOrderStatusContainer, giftDeliveryContainer and placeOrderButtonView
      // come only from the lookups made for this group.
      binding.loadingOverlay = progressOverlay;
      binding.placeOrderStatusContainer = placeOrderStatusContainer;
      binding.estimatedPointsView = pointsCompose;
      binding.totalCostWidget = pricingWidget;
      binding.scoreCardRecyclerView = rewardsRecyclerView;
      binding.contactInformationGroup = contactInfoGroup;
      binding.contactInformationContainer = contactWidget;
      binding.billingContainer = billingWidget;
      binding.deliveryContainer = deliveryWidget;
      binding.giftDeliveryContainer = giftDeliveryContainer;
      binding.storePickupProductList = storePickUpList;
      binding.placeOrderButtonView = placeOrderButtonView;
      binding.termsTextView = checkoutAgreementText;
      binding.feedbackButtonView = feedbackView;
      // The constructor is private and this is the only place it is called, so no caller ever
      // receives a binding whose non-final fields have not yet been assigned.
      return binding;
    }
    // Reached only through a break. getResourceName turns the id left in id into its full resource
    // name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and both inflate overloads get
    // either a complete binding or an exception, never a partial result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
