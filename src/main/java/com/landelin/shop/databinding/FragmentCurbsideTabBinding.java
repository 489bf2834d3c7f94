/*
 * Gives code typed, non-null handles to the views of the curbside tab layout. Both inflate methods
 * end in bind, which can also be called on a view tree that already exists. bind looks up each
 * required child by id in a fixed order and builds a nested binding for the included vehicle info
 * container. If an id is missing, it throws with that id's resource name. A binding returned from
 * bind therefore has every field set.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;
import com.landelin.shop.R;
import com.landelin.shop.widget.OrderDetailWidget;

/** View binding for res/layout/fragment_curbside_tab.xml. */
public final class FragmentCurbsideTabBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; bind gets it by casting the view it is
   * given, so a root of another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView curbsideRoot;

  @NonNull
  public final OrderDetailWidget orderDetailWidget;

  /**
   * Binding of the included vehicle info layout rather than a raw view, so its own child views are
   * reached through this object.
   */
  @NonNull
  public final VehicleInfoContainerBinding vehicleInfoContainer;

  @NonNull
  public final EmbeddedProgressIndicatorButton checkInButton;

  public FragmentCurbsideTabBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView curbsideRoot, @NonNull OrderDetailWidget orderDetailWidget, @NonNull VehicleInfoContainerBinding vehicleInfoContainer, @NonNull EmbeddedProgressIndicatorButton checkInButton) {
    this.rootView = rootView;
    this.curbsideRoot = curbsideRoot;
    this.orderDetailWidget = orderDetailWidget;
    this.vehicleInfoContainer = vehicleInfoContainer;
    this.checkInButton = checkInButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurbsideTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurbsideTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so the parent only supplies layout params
    // and the root is added by addView below; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_curbside_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurbsideTabBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break from this labelled block leaves id
    // holding the first id that was not found.
    missingId: {
      id = R.id.curbsideRoot;
      NestedScrollView curbsideRoot = ViewBindings.findChildViewById(rootView, id);
      if (curbsideRoot == null) {
        break missingId;
      }
      id = R.id.orderDetailWidget;
      OrderDetailWidget orderDetailWidget = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailWidget == null) {
        break missingId;
      }
      id = R.id.vehicleInfoContainer;
      View vehicleInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoContainer == null) {
        break missingId;
      }
      // Built as soon as the included view is found, which is before the check-in button is looked
      // up.
      VehicleInfoContainerBinding binding_vehicleInfoContainer = VehicleInfoContainerBinding.bind(vehicleInfoContainer);
      id = R.id.checkInButton;
      EmbeddedProgressIndicatorButton checkInButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInButton == null) {
        break missingId;
      }
      return new FragmentCurbsideTabBinding((ConstraintLayout) rootView, curbsideRoot, orderDetailWidget, binding_vehicleInfoContainer, checkInButton);
    }
    // getResourceName turns the int id into a package:type/entry name, so a missing check-in
    // button gives a message ending in id/checkInButton.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
