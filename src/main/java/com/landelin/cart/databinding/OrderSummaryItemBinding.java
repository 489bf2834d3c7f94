/*
 * Binds a summary row: a LinearLayout root with three TextViews for a title, an amount and a
 * removeButton. inflate creates the row detached, attaches it only when asked, and calls bind.
 * bind resolves the three ids in order and throws, naming the first one missing.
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
import android.widget.TextView;

/** ViewBinding for order_summary_item.xml. */
public final class OrderSummaryItemBinding implements ViewBinding {
  /**
   * This root field is public, so the root is reachable both here and through getRoot, which
   * returns the same reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView orderSummaryTitle;

  @NonNull
  public final TextView orderSummaryAmount;

  /**
   * removeButton is typed as TextView, so the layout must use a TextView or a subclass for this
   * id, and this class attaches no click handling to it.
   */
  @NonNull
  public final TextView removeButton;

  private OrderSummaryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView orderSummaryTitle, @NonNull TextView orderSummaryAmount, @NonNull TextView removeButton) {
    this.rootView = rootView;
    this.orderSummaryTitle = orderSummaryTitle;
    this.orderSummaryAmount = orderSummaryAmount;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached; attachToParent true with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.order_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSummaryItemBinding bind(@NonNull View rootView) {
    int id;
    // If orderSummaryAmount is missing, the title lookup succeeds, id is left at
    // R.id.orderSummaryAmount, and removeButton is never looked up before the throw.
    missingId: {
      id = R.id.orderSummaryTitle;
      TextView orderSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryTitle == null) {
        break missingId;
      }
      id = R.id.orderSummaryAmount;
      TextView orderSummaryAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryAmount == null) {
        break missingId;
      }
      id = R.id.removeButton;
      TextView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }
      return new OrderSummaryItemBinding((LinearLayout) rootView, orderSummaryTitle, orderSummaryAmount, removeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
