/*
 * Binds the order detail widget's expand arrow, two labels, hidden section, order list and
 * expandable info view, with the parent view itself as root. inflate adds the layout's views into
 * the given parent and binds against that parent, so the parent must already be in place; bind
 * checks six children in order and throws naming the first missing one.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.expandablelayout.ExpandableLayout;
import com.landelin.shop.R;

/** View binding for res/layout/order_detail_widget.xml. */
public final class OrderDetailWidgetBinding implements ViewBinding {
  /**
   * Kept as a plain View because it is the parent passed to inflate or the view passed to bind,
   * and no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView expandArrowIcon;

  @NonNull
  public final AppCompatTextView ccLabel;

  @NonNull
  public final AppCompatTextView orderNumberLabel;

  @NonNull
  public final ConstraintLayout hiddenLayout;

  @NonNull
  public final RecyclerView rvOrderList;

  @NonNull
  public final ExpandableLayout orderInfoExpandableView;

  public OrderDetailWidgetBinding(@NonNull View rootView, @NonNull AppCompatImageView expandArrowIcon, @NonNull AppCompatTextView ccLabel, @NonNull AppCompatTextView orderNumberLabel, @NonNull ConstraintLayout hiddenLayout, @NonNull RecyclerView rvOrderList, @NonNull ExpandableLayout orderInfoExpandableView) {
    this.rootView = rootView;
    this.expandArrowIcon = expandArrowIcon;
    this.ccLabel = ccLabel;
    this.orderNumberLabel = orderNumberLabel;
    this.hiddenLayout = hiddenLayout;
    this.rvOrderList = rvOrderList;
    this.orderInfoExpandableView = orderInfoExpandableView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout is always added into one.
   */
  @NonNull
  public static OrderDetailWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a clear message
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to parent
    // straight away.
    inflater.inflate(R.layout.order_detail_widget, parent);
    // bind runs on parent, not on the inflated result, so the children are searched under the
    // parent that now holds them.
    return bind(parent);
  }

  @NonNull
  public static OrderDetailWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The order expandArrowIcon, ccLabel, orderNumberLabel, hiddenLayout, rvOrderList,
    // orderInfoExpandableView decides which id is reported; a layout missing both labels reports
    // ccLabel.
    missingId: {
      id = R.id.expandArrowIcon;
      AppCompatImageView expandArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandArrowIcon == null) {
        break missingId;
      }
      id = R.id.ccLabel;
      AppCompatTextView ccLabel = ViewBindings.findChildViewById(rootView, id);
      if (ccLabel == null) {
        break missingId;
      }
      id = R.id.orderNumberLabel;
      AppCompatTextView orderNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLabel == null) {
        break missingId;
      }
      id = R.id.hiddenLayout;
      ConstraintLayout hiddenLayout = ViewBindings.findChildViewById(rootView, id);
      if (hiddenLayout == null) {
        break missingId;
      }
      id = R.id.rvOrderList;
      RecyclerView rvOrderList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderList == null) {
        break missingId;
      }
      id = R.id.orderInfoExpandableView;
      ExpandableLayout orderInfoExpandableView = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoExpandableView == null) {
        break missingId;
      }
      // rootView goes in uncast, so any View type is accepted as root here.
      return new OrderDetailWidgetBinding(rootView, expandArrowIcon, ccLabel, orderNumberLabel, hiddenLayout, rvOrderList, orderInfoExpandableView);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
