/*
 * Binds a delivery-mode row: a LinearLayout root containing a second LinearLayout, a RadioButton
 * and three TextViews. The three-argument inflate creates the root detached, adds it to parent
 * only on request, and then calls bind. bind fetches the five ids in a fixed order and returns a
 * binding only when all of them exist. Otherwise it throws a NullPointerException naming the first
 * absent id.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

/** ViewBinding for item_delivery_mode.xml. */
public final class ItemDeliveryModeBinding implements ViewBinding {
  /**
   * The inflated root view, distinct from deliveryModeContainer, which bind finds by id beneath
   * this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deliveryModeContainer;

  @NonNull
  public final RadioButton deliveryModeRadio;

  @NonNull
  public final TextView deliveryModeName;

  @NonNull
  public final TextView deliveryModePrice;

  @NonNull
  public final TextView deliveryModeEstimate;

  private ItemDeliveryModeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout deliveryModeContainer, @NonNull RadioButton deliveryModeRadio, @NonNull TextView deliveryModeName, @NonNull TextView deliveryModePrice, @NonNull TextView deliveryModeEstimate) {
    this.rootView = rootView;
    this.deliveryModeContainer = deliveryModeContainer;
    this.deliveryModeRadio = deliveryModeRadio;
    this.deliveryModeName = deliveryModeName;
    this.deliveryModePrice = deliveryModePrice;
    this.deliveryModeEstimate = deliveryModeEstimate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only shapes layout params here; attachToParent true with a null
    // parent fails at parent.addView.
    View root = inflater.inflate(R.layout.item_delivery_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryModeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null; if both deliveryModePrice and
    // deliveryModeEstimate are missing, id still holds R.id.deliveryModePrice when the block is
    // left, so only that name reaches the message.
    missingId: {
      id = R.id.deliveryModeContainer;
      LinearLayout deliveryModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryModeContainer == null) {
        break missingId;
      }
      id = R.id.deliveryModeRadio;
      RadioButton deliveryModeRadio = ViewBindings.findChildViewById(rootView, id);
      if (deliveryModeRadio == null) {
        break missingId;
      }
      id = R.id.deliveryModeName;
      TextView deliveryModeName = ViewBindings.findChildViewById(rootView, id);
      if (deliveryModeName == null) {
        break missingId;
      }
      id = R.id.deliveryModePrice;
      TextView deliveryModePrice = ViewBindings.findChildViewById(rootView, id);
      if (deliveryModePrice == null) {
        break missingId;
      }
      id = R.id.deliveryModeEstimate;
      TextView deliveryModeEstimate = ViewBindings.findChildViewById(rootView, id);
      if (deliveryModeEstimate == null) {
        break missingId;
      }
      return new ItemDeliveryModeBinding((LinearLayout) rootView, deliveryModeContainer, deliveryModeRadio, deliveryModeName, deliveryModePrice, deliveryModeEstimate);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // runs only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
