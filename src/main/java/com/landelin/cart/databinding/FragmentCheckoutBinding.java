/*
 * Wraps the inflated checkout layout so callers reach its views through typed fields instead of
 * repeated ID lookups. Callers either use an inflate overload, which hands the new root to bind,
 * or call bind directly on a view tree they already hold. bind looks up each required child by
 * resource ID in a fixed order, stops at the first ID with no matching view and throws, and
 * otherwise builds one binding. Part of the views go through the constructor into final fields,
 * and the rest are assigned to mutable public fields right after construction. The binding keeps
 * no state beyond these view references and the root returned by getRoot.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import com.landelin.cart.widget.GiftingToggleTileWidget;
import com.landelin.cart.widget.ProxyPickUpWidget;
import com.landelin.reusuableui.expandablelayout.ExpandableLayout;
import com.landelin.reusuableui.widget.CheckoutContainerWidget;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;
import com.landelin.reusuableui.widget.TextUpdateWidget;
import com.landelin.reusuableui.widget.TipInfoWidget;

/** ViewBinding for fragment_checkout.xml. */
public final class FragmentCheckoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it receives to LinearLayout
   * before storing it here, so a root of another class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressSection;

  @NonNull
  public final CheckoutContainerWidget i;

  /**
   * Found by R.id.contactWidget, an ID that bind also uses for other fields, so all of them hold
   * one view object and state set through one is seen through the others.
   */
  @NonNull
  public final CheckoutContainerWidget contactWidget;

  /**
   * Looked up with R.id.deliveryWidget, a different ID from the deliverySpeedWidget lookups behind
   * deliveryContainer and deliverySelection, so this is a separate view from those two.
   */
  @NonNull
  public final CheckoutContainerWidget deliveryWidget;

  /**
   * Shares R.id.billingWidget with billingContainer, so both fields reference the same widget.
   */
  @NonNull
  public final CheckoutContainerWidget billingWidget;

  /**
   * Shares R.id.paymentContainer with paymentMethodSelection, so both names act on one view.
   */
  @NonNull
  public final CheckoutContainerWidget paymentContainer;

  @NonNull
  public final CheckoutContainerWidget j;

  @NonNull
  public final ProxyPickUpWidget r;

  @NonNull
  public final GiftingToggleTileWidget d;

  /**
   * Bound from R.id.giftingToggle, which is also searched for giftingToggleTile, giving the same
   * view under both names.
   */
  @NonNull
  public final GiftingToggleTileWidget giftingToggle;

  /**
   * R.id.giftWidget is searched three times in bind, so this field, giftMessageContainer and
   * giftMessageWidget all reference one widget.
   */
  @NonNull
  public final CheckoutContainerWidget giftWidget;

  /**
   * Same view as smsUpdateWidget, since both come from R.id.smsWidget.
   */
  @NonNull
  public final TextUpdateWidget smsWidget;

  @NonNull
  public final FrameLayout tipContainer;

  @NonNull
  public final TipInfoWidget v;

  /**
   * Same view as tipWidget; both are found by R.id.tipInfoWidget.
   */
  @NonNull
  public final TipInfoWidget tipInfoWidget;

  @NonNull
  public final ComposeView l;

  @NonNull
  public final CheckoutContainerWidget p;

  @NonNull
  public final ExpandableLayout q;

  @NonNull
  public final RecyclerView orderSummaryList;

  /**
   * Same ComposeView as feedbackView, since both are found by R.id.feedbackComposeView.
   */
  @NonNull
  public final ComposeView feedbackComposeView;

  @NonNull
  public final EmbeddedProgressIndicatorButton h;

  /**
   * Found by R.id.continueButton, not by an ID of its own, so this field and continueButton are
   * the same button and a click listener set on one replaces the listener seen through the other.
   */
  @NonNull
  public final EmbeddedProgressIndicatorButton placeOrderButton;

  @NonNull
  public final FrameLayout e;

  /**
   * Found by R.id.contentView, which bind searches for other fields too, so they all hold this one
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout contentView;

  /** Modern checkout view (R.id.checkoutHeader). */
  @NonNull
  public com.landelin.reusuableui.widget.CheckoutContainerWidget checkoutHeader;

  /** Modern checkout view (R.id.signInContainer). */
  @NonNull
  public com.landelin.reusuableui.widget.CheckoutContainerWidget signInContainer;

  /** Modern checkout view (R.id.addressContainer). */
  @NonNull
  public com.landelin.reusuableui.widget.CheckoutContainerWidget addressContainer;

  /** Modern checkout view (R.id.contactWidget). */
  @NonNull
  public com.landelin.reusuableui.widget.CheckoutContainerWidget contactInfoWidget;

  /** Modern checkout view (R.id.billingWidget). */
  @NonNull
  public com.landelin.reusuableui.widget.CheckoutContainerWidget billingContainer;

  /** Modern checkout view (R.id.paymentContainer). */
  @NonNull
  public com.landelin.reusuableui.widget.CheckoutContainerWidget paymentMethodSelection;

  /** Modern checkout view (R.id.deliverySpeedWidget). */
  @NonNull
  public com.landelin.reusuableui.widget.CheckoutContainerWidget deliveryContainer;

  /** Modern checkout view (R.id.deliverySpeedWidget). */
  @NonNull
  public com.landelin.reusuableui.widget.CheckoutContainerWidget deliverySelection;

  /** Modern checkout view (R.id.shippingOrder). */
  @NonNull
  public com.landelin.reusuableui.widget.CheckoutContainerWidget shippingOrder;

  /** Modern checkout view (R.id.separatorView). */
  @NonNull
  public com.landelin.reusuableui.widget.CheckoutContainerWidget separatorView;

  /** Modern checkout view (R.id.giftShippingContainer). */
  @NonNull
  public com.landelin.reusuableui.widget.CheckoutContainerWidget giftShippingContainer;

  /** Modern checkout view (R.id.giftWidget). */
  @NonNull
  public com.landelin.reusuableui.widget.CheckoutContainerWidget giftMessageContainer;

  /** Modern checkout view (R.id.giftWidget). */
  @NonNull
  public com.landelin.reusuableui.widget.CheckoutContainerWidget giftMessageWidget;

  /** Modern checkout view (R.id.orderSummaryHeader). */
  @NonNull
  public com.landelin.reusuableui.widget.CheckoutContainerWidget orderSummaryContainer;

  /** Modern checkout view (R.id.sameAsShippingGroup). */
  @NonNull
  public android.view.View sameAsShippingGroup;

  /** Modern checkout view (R.id.includeGroup). */
  @NonNull
  public android.view.View includeGroup;

  /** Modern checkout view (R.id.proxyPickupWidget). */
  @NonNull
  public com.landelin.cart.widget.ProxyPickUpWidget proxyPickupWidget;

  /** Modern checkout view (R.id.giftingToggle). */
  @NonNull
  public com.landelin.cart.widget.GiftingToggleTileWidget giftingToggleTile;

  /** Modern checkout view (R.id.smsWidget). */
  @NonNull
  public com.landelin.reusuableui.widget.TextUpdateWidget smsUpdateWidget;

  /** Modern checkout view (R.id.sameDayTextOrderingCheckBox). */
  @NonNull
  public com.landelin.moderncart.checkout.fragments.TextOrderingCheckBox sameDayTextOrderingCheckBox;

  /** Modern checkout view (R.id.tipInfoWidget). */
  @NonNull
  public com.landelin.reusuableui.widget.TipInfoWidget tipWidget;

  /** Modern checkout view (R.id.estimatedPointsView). */
  @NonNull
  public androidx.compose.ui.platform.ComposeView estimatedPointsView;

  /** Modern checkout view (R.id.feedbackComposeView). */
  @NonNull
  public androidx.compose.ui.platform.ComposeView feedbackView;

  /** Modern checkout view (R.id.continueButton). */
  @NonNull
  public com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton continueButton;

  /** Modern checkout view (R.id.orderSummaryTextView). */
  @NonNull
  public android.widget.TextView orderSummaryTextView;

  /** Modern checkout view (R.id.modernOrderSummary). */
  @NonNull
  public com.landelin.moderncart.checkout.fragments.ModernOrderSummaryView orderSummary;

  /** Modern checkout view (R.id.spinnerPayment). */
  @NonNull
  public com.landelin.moderncart.checkout.fragments.CheckoutProgressView spinnerPayment;

  /** Modern checkout view (R.id.spinnerIndicator). */
  @NonNull
  public com.landelin.moderncart.checkout.fragments.CheckoutProgressView spinnerIndicator;

  /** Modern checkout view (R.id.spinner). */
  @NonNull
  public android.widget.ProgressBar spinner;

  /** Modern checkout view (R.id.spinner). */
  @NonNull
  public android.widget.ProgressBar progressSpinner;

  /** Modern checkout view (R.id.spinner). */
  @NonNull
  public android.widget.ProgressBar progressBar;

  /** Modern checkout view (R.id.loadingOverlay). */
  @NonNull
  public android.view.View loadingOverlay;

  /** Modern checkout view (R.id.constraintLayout). */
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

  /** Modern checkout view (R.id.headerView). */
  @NonNull
  public android.view.View headerView;

  /**
   * Private, so instances come only from bind; it stores the views it is given without checking
   * them, relying on bind to have rejected each null lookup first. Fields outside this parameter
   * list start as null here and are filled by bind right after construction.
   */
  private FragmentCheckoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addressSection, @NonNull CheckoutContainerWidget i, @NonNull CheckoutContainerWidget contactWidget, @NonNull CheckoutContainerWidget deliveryWidget, @NonNull CheckoutContainerWidget billingWidget, @NonNull CheckoutContainerWidget paymentContainer, @NonNull CheckoutContainerWidget j, @NonNull ProxyPickUpWidget r, @NonNull GiftingToggleTileWidget d, @NonNull GiftingToggleTileWidget giftingToggle, @NonNull CheckoutContainerWidget giftWidget, @NonNull TextUpdateWidget smsWidget, @NonNull FrameLayout tipContainer, @NonNull TipInfoWidget v, @NonNull TipInfoWidget tipInfoWidget, @NonNull ComposeView l, @NonNull CheckoutContainerWidget p, @NonNull ExpandableLayout q, @NonNull RecyclerView orderSummaryList, @NonNull ComposeView feedbackComposeView, @NonNull EmbeddedProgressIndicatorButton h, @NonNull EmbeddedProgressIndicatorButton placeOrderButton, @NonNull FrameLayout e, @NonNull FrameLayout contentView) {
    // Each argument is stored as given; these fields are final, so binding a different tree means
    // calling bind again for a new instance.
    this.rootView = rootView;
    this.addressSection = addressSection;
    this.i = i;
    this.contactWidget = contactWidget;
    this.deliveryWidget = deliveryWidget;
    this.billingWidget = billingWidget;
    this.paymentContainer = paymentContainer;
    this.j = j;
    this.r = r;
    this.d = d;
    this.giftingToggle = giftingToggle;
    this.giftWidget = giftWidget;
    this.smsWidget = smsWidget;
    this.tipContainer = tipContainer;
    this.v = v;
    this.tipInfoWidget = tipInfoWidget;
    this.l = l;
    this.p = p;
    this.q = q;
    this.orderSummaryList = orderSummaryList;
    this.feedbackComposeView = feedbackComposeView;
    this.h = h;
    this.placeOrderButton = placeOrderButton;
    this.e = e;
    this.contentView = contentView;
  }

  /**
   * Returns the view bind was given, already cast to LinearLayout; each field's view was found
   * beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout params from the XML are not
   * resolved against any container until the caller adds the view somewhere.
   */
  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the root gets layout params from that parent; with attachToParent true, the
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's own root rather than the parent;
    // attaching is done by hand below so the same root can be handed to bind either way.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    // The root is added before bind runs, so if a required view is missing, the exception from
    // bind comes after the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree carrying the required IDs, not only one made by inflate;
   * ViewBindings.findChildViewById searches the children of rootView, so a required ID set only on
   * rootView itself is not found.
   */
  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; since each step assigns it before searching, it
    // still names the failed ID when control leaves the block by break.
    int id;
    // Labeled block used as a single exit for each failed lookup: the success path ends in the
    // return inside it, and only a break reaches the code after it.
    missingId: {
      id = R.id.addressSection;
      // Each lookup follows one pattern: set id, search, break on null. findChildViewById is
      // generic, so the declared local type decides the cast, and a view of another class under
      // the ID throws ClassCastException here instead of being reported as missing.
      LinearLayout addressSection = ViewBindings.findChildViewById(rootView, id);
      if (addressSection == null) {
        break missingId;
      }
      id = R.id.contactWidget;
      CheckoutContainerWidget i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }
      // Many IDs in this method are searched more than once; on an unchanged tree a repeated
      // search returns the same view as the first, so the extra null checks cannot fail once the
      // first search for that ID has passed.
      id = R.id.contactWidget;
      CheckoutContainerWidget contactWidget = ViewBindings.findChildViewById(rootView, id);
      if (contactWidget == null) {
        break missingId;
      }
      id = R.id.deliveryWidget;
      CheckoutContainerWidget deliveryWidget = ViewBindings.findChildViewById(rootView, id);
      if (deliveryWidget == null) {
        break missingId;
      }
      id = R.id.billingWidget;
      CheckoutContainerWidget billingWidget = ViewBindings.findChildViewById(rootView, id);
      if (billingWidget == null) {
        break missingId;
      }
      id = R.id.paymentContainer;
      CheckoutContainerWidget paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }
      id = R.id.deliverySpeedWidget;
      CheckoutContainerWidget j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }
      id = R.id.proxyPickupWidget;
      ProxyPickUpWidget r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }
      id = R.id.giftingToggle;
      GiftingToggleTileWidget d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      id = R.id.giftingToggle;
      GiftingToggleTileWidget giftingToggle = ViewBindings.findChildViewById(rootView, id);
      if (giftingToggle == null) {
        break missingId;
      }
      id = R.id.giftWidget;
      CheckoutContainerWidget giftWidget = ViewBindings.findChildViewById(rootView, id);
      if (giftWidget == null) {
        break missingId;
      }
      id = R.id.smsWidget;
      TextUpdateWidget smsWidget = ViewBindings.findChildViewById(rootView, id);
      if (smsWidget == null) {
        break missingId;
      }
      id = R.id.tipContainer;
      FrameLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }
      id = R.id.tipInfoWidget;
      TipInfoWidget v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }
      id = R.id.tipInfoWidget;
      TipInfoWidget tipInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (tipInfoWidget == null) {
        break missingId;
      }
      id = R.id.estimatedPointsView;
      ComposeView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }
      id = R.id.orderSummaryHeader;
      CheckoutContainerWidget p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }
      id = R.id.orderSummaryExpandable;
      ExpandableLayout q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }
      id = R.id.orderSummaryList;
      RecyclerView orderSummaryList = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryList == null) {
        break missingId;
      }
      id = R.id.feedbackComposeView;
      ComposeView feedbackComposeView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackComposeView == null) {
        break missingId;
      }
      id = R.id.continueButton;
      EmbeddedProgressIndicatorButton h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }
      id = R.id.continueButton;
      EmbeddedProgressIndicatorButton placeOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderButton == null) {
        break missingId;
      }
      id = R.id.contentView;
      FrameLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }
      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // From here on, views go into locals that are not constructor parameters; they reach the
      // binding only through the assignments after construction, so a lookup added here needs a
      // matching assignment below or its field stays null.
      id = R.id.checkoutHeader;
      com.landelin.reusuableui.widget.CheckoutContainerWidget checkoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (checkoutHeader == null) {
        break missingId;
      }
      id = R.id.signInContainer;
      com.landelin.reusuableui.widget.CheckoutContainerWidget signInContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInContainer == null) {
        break missingId;
      }
      id = R.id.addressContainer;
      com.landelin.reusuableui.widget.CheckoutContainerWidget addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }
      id = R.id.contactWidget;
      com.landelin.reusuableui.widget.CheckoutContainerWidget contactInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoWidget == null) {
        break missingId;
      }
      id = R.id.billingWidget;
      com.landelin.reusuableui.widget.CheckoutContainerWidget billingContainer = ViewBindings.findChildViewById(rootView, id);
      if (billingContainer == null) {
        break missingId;
      }
      id = R.id.paymentContainer;
      com.landelin.reusuableui.widget.CheckoutContainerWidget paymentMethodSelection = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodSelection == null) {
        break missingId;
      }
      id = R.id.deliverySpeedWidget;
      com.landelin.reusuableui.widget.CheckoutContainerWidget deliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContainer == null) {
        break missingId;
      }
      id = R.id.deliverySpeedWidget;
      com.landelin.reusuableui.widget.CheckoutContainerWidget deliverySelection = ViewBindings.findChildViewById(rootView, id);
      if (deliverySelection == null) {
        break missingId;
      }
      id = R.id.shippingOrder;
      com.landelin.reusuableui.widget.CheckoutContainerWidget shippingOrder = ViewBindings.findChildViewById(rootView, id);
      if (shippingOrder == null) {
        break missingId;
      }
      id = R.id.separatorView;
      // Declared as CheckoutContainerWidget, so the view under R.id.separatorView must be that
      // class or a subclass for the cast to succeed.
      com.landelin.reusuableui.widget.CheckoutContainerWidget separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }
      id = R.id.giftShippingContainer;
      com.landelin.reusuableui.widget.CheckoutContainerWidget giftShippingContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftShippingContainer == null) {
        break missingId;
      }
      id = R.id.giftWidget;
      com.landelin.reusuableui.widget.CheckoutContainerWidget giftMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftMessageContainer == null) {
        break missingId;
      }
      id = R.id.giftWidget;
      com.landelin.reusuableui.widget.CheckoutContainerWidget giftMessageWidget = ViewBindings.findChildViewById(rootView, id);
      if (giftMessageWidget == null) {
        break missingId;
      }
      id = R.id.orderSummaryHeader;
      com.landelin.reusuableui.widget.CheckoutContainerWidget orderSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryContainer == null) {
        break missingId;
      }
      id = R.id.sameAsShippingGroup;
      // Typed as plain View, so any view class is accepted under this ID and only its presence is
      // required.
      android.view.View sameAsShippingGroup = ViewBindings.findChildViewById(rootView, id);
      if (sameAsShippingGroup == null) {
        break missingId;
      }
      id = R.id.includeGroup;
      android.view.View includeGroup = ViewBindings.findChildViewById(rootView, id);
      if (includeGroup == null) {
        break missingId;
      }
      id = R.id.proxyPickupWidget;
      com.landelin.cart.widget.ProxyPickUpWidget proxyPickupWidget = ViewBindings.findChildViewById(rootView, id);
      if (proxyPickupWidget == null) {
        break missingId;
      }
      id = R.id.giftingToggle;
      com.landelin.cart.widget.GiftingToggleTileWidget giftingToggleTile = ViewBindings.findChildViewById(rootView, id);
      if (giftingToggleTile == null) {
        break missingId;
      }
      id = R.id.smsWidget;
      com.landelin.reusuableui.widget.TextUpdateWidget smsUpdateWidget = ViewBindings.findChildViewById(rootView, id);
      if (smsUpdateWidget == null) {
        break missingId;
      }
      id = R.id.sameDayTextOrderingCheckBox;
      com.landelin.moderncart.checkout.fragments.TextOrderingCheckBox sameDayTextOrderingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sameDayTextOrderingCheckBox == null) {
        break missingId;
      }
      id = R.id.tipInfoWidget;
      com.landelin.reusuableui.widget.TipInfoWidget tipWidget = ViewBindings.findChildViewById(rootView, id);
      if (tipWidget == null) {
        break missingId;
      }
      id = R.id.estimatedPointsView;
      androidx.compose.ui.platform.ComposeView estimatedPointsView = ViewBindings.findChildViewById(rootView, id);
      if (estimatedPointsView == null) {
        break missingId;
      }
      id = R.id.feedbackComposeView;
      androidx.compose.ui.platform.ComposeView feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }
      id = R.id.continueButton;
      com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.orderSummaryTextView;
      android.widget.TextView orderSummaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryTextView == null) {
        break missingId;
      }
      id = R.id.modernOrderSummary;
      com.landelin.moderncart.checkout.fragments.ModernOrderSummaryView orderSummary = ViewBindings.findChildViewById(rootView, id);
      if (orderSummary == null) {
        break missingId;
      }
      id = R.id.spinnerPayment;
      com.landelin.moderncart.checkout.fragments.CheckoutProgressView spinnerPayment = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPayment == null) {
        break missingId;
      }
      id = R.id.spinnerIndicator;
      com.landelin.moderncart.checkout.fragments.CheckoutProgressView spinnerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIndicator == null) {
        break missingId;
      }
      // R.id.spinner is searched three times, so spinner, progressSpinner and progressBar all get
      // one ProgressBar, and showing or hiding it through any of them acts on that single widget.
      id = R.id.spinner;
      android.widget.ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }
      id = R.id.spinner;
      android.widget.ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }
      id = R.id.spinner;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.loadingOverlay;
      android.view.View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      id = R.id.constraintLayout;
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }
      id = R.id.headerView;
      // Last required view; only when every search above has found a view does control fall
      // through to building the binding.
      android.view.View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The root is cast only after all lookups pass, so a tree missing a child reports the
      // missing ID, while a complete tree under a root that is not a LinearLayout throws
      // ClassCastException here.
      FragmentCheckoutBinding binding = new FragmentCheckoutBinding((LinearLayout) rootView, addressSection, i, contactWidget, deliveryWidget, billingWidget, paymentContainer, j, r, d, giftingToggle, giftWidget, smsWidget, tipContainer, v, tipInfoWidget, l, p, q, orderSummaryList, feedbackComposeView, h, placeOrderButton, e, contentView);
      // Fills the mutable fields before the binding is returned, so callers of bind never see them
      // null unless they later assign null themselves.
      binding.checkoutHeader = checkoutHeader;
      binding.signInContainer = signInContainer;
      binding.addressContainer = addressContainer;
      binding.contactInfoWidget = contactInfoWidget;
      binding.billingContainer = billingContainer;
      binding.paymentMethodSelection = paymentMethodSelection;
      binding.deliveryContainer = deliveryContainer;
      binding.deliverySelection = deliverySelection;
      binding.shippingOrder = shippingOrder;
      binding.separatorView = separatorView;
      binding.giftShippingContainer = giftShippingContainer;
      binding.giftMessageContainer = giftMessageContainer;
      binding.giftMessageWidget = giftMessageWidget;
      binding.orderSummaryContainer = orderSummaryContainer;
      binding.sameAsShippingGroup = sameAsShippingGroup;
      binding.includeGroup = includeGroup;
      binding.proxyPickupWidget = proxyPickupWidget;
      binding.giftingToggleTile = giftingToggleTile;
      binding.smsUpdateWidget = smsUpdateWidget;
      binding.sameDayTextOrderingCheckBox = sameDayTextOrderingCheckBox;
      binding.tipWidget = tipWidget;
      binding.estimatedPointsView = estimatedPointsView;
      binding.feedbackView = feedbackView;
      binding.continueButton = continueButton;
      binding.orderSummaryTextView = orderSummaryTextView;
      binding.orderSummary = orderSummary;
      binding.spinnerPayment = spinnerPayment;
      binding.spinnerIndicator = spinnerIndicator;
      binding.spinner = spinner;
      binding.progressSpinner = progressSpinner;
      binding.progressBar = progressBar;
      binding.loadingOverlay = loadingOverlay;
      binding.constraintLayout = constraintLayout;
      binding.headerView = headerView;
      return binding;
    }
    // Reached only by break: resolves the numeric ID to its resource name in the
    // package:type/entry form, so a missing giftWidget, for example, is reported by a name ending
    // in id/giftWidget.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing ID in lookup order; later required views are not checked, so
    // adding one absent view to the layout can reveal the next missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
