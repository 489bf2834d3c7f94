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
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressSection;

  @NonNull
  public final CheckoutContainerWidget i;

  @NonNull
  public final CheckoutContainerWidget contactWidget;

  @NonNull
  public final CheckoutContainerWidget deliveryWidget;

  @NonNull
  public final CheckoutContainerWidget billingWidget;

  @NonNull
  public final CheckoutContainerWidget paymentContainer;

  @NonNull
  public final CheckoutContainerWidget j;

  @NonNull
  public final ProxyPickUpWidget r;

  @NonNull
  public final GiftingToggleTileWidget d;

  @NonNull
  public final GiftingToggleTileWidget giftingToggle;

  @NonNull
  public final CheckoutContainerWidget giftWidget;

  @NonNull
  public final TextUpdateWidget smsWidget;

  @NonNull
  public final FrameLayout tipContainer;

  @NonNull
  public final TipInfoWidget v;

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

  @NonNull
  public final ComposeView feedbackComposeView;

  @NonNull
  public final EmbeddedProgressIndicatorButton h;

  @NonNull
  public final EmbeddedProgressIndicatorButton placeOrderButton;

  @NonNull
  public final FrameLayout e;

  @NonNull
  public final FrameLayout contentView;

  private FragmentCheckoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addressSection, @NonNull CheckoutContainerWidget i, @NonNull CheckoutContainerWidget contactWidget, @NonNull CheckoutContainerWidget deliveryWidget, @NonNull CheckoutContainerWidget billingWidget, @NonNull CheckoutContainerWidget paymentContainer, @NonNull CheckoutContainerWidget j, @NonNull ProxyPickUpWidget r, @NonNull GiftingToggleTileWidget d, @NonNull GiftingToggleTileWidget giftingToggle, @NonNull CheckoutContainerWidget giftWidget, @NonNull TextUpdateWidget smsWidget, @NonNull FrameLayout tipContainer, @NonNull TipInfoWidget v, @NonNull TipInfoWidget tipInfoWidget, @NonNull ComposeView l, @NonNull CheckoutContainerWidget p, @NonNull ExpandableLayout q, @NonNull RecyclerView orderSummaryList, @NonNull ComposeView feedbackComposeView, @NonNull EmbeddedProgressIndicatorButton h, @NonNull EmbeddedProgressIndicatorButton placeOrderButton, @NonNull FrameLayout e, @NonNull FrameLayout contentView) {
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addressSection;
      LinearLayout addressSection = ViewBindings.findChildViewById(rootView, id);
      if (addressSection == null) {
        break missingId;
      }
      id = R.id.contactWidget;
      CheckoutContainerWidget i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }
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
      return new FragmentCheckoutBinding((LinearLayout) rootView, addressSection, i, contactWidget, deliveryWidget, billingWidget, paymentContainer, j, r, d, giftingToggle, giftWidget, smsWidget, tipContainer, v, tipInfoWidget, l, p, q, orderSummaryList, feedbackComposeView, h, placeOrderButton, e, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
