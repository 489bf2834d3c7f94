/*
 * Binds the in-store tab layout, a ConstraintLayout holding an order detail widget, a store closed
 * view and a store error widget. Both inflate methods end in bind, which looks up the three
 * children by id in order. bind throws a NullPointerException naming the first id it cannot find.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;
import com.landelin.shop.widget.OrderDetailWidget;
import com.landelin.shop.widget.StoreErrorWidget;

/** View binding for res/layout/fragment_in_store_tab.xml. */
public final class FragmentInStoreTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OrderDetailWidget orderDetailWidget;

  /**
   * Typed as a plain View, so any view type with this id passes the lookup.
   */
  @NonNull
  public final View storeClosedWidget;

  @NonNull
  public final StoreErrorWidget storeErrorWidget;

  /**
   * Public, so a binding can also be built directly from views without the id checks in bind.
   */
  public FragmentInStoreTabBinding(@NonNull ConstraintLayout rootView, @NonNull OrderDetailWidget orderDetailWidget, @NonNull View storeClosedWidget, @NonNull StoreErrorWidget storeErrorWidget) {
    this.rootView = rootView;
    this.orderDetailWidget = orderDetailWidget;
    this.storeClosedWidget = storeClosedWidget;
    this.storeErrorWidget = storeErrorWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInStoreTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInStoreTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached; when attachToParent is true it is added with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_in_store_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInStoreTabBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.orderDetailWidget;
      OrderDetailWidget orderDetailWidget = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailWidget == null) {
        break missingId;
      }
      id = R.id.storeClosedWidget;
      View storeClosedWidget = ViewBindings.findChildViewById(rootView, id);
      if (storeClosedWidget == null) {
        break missingId;
      }
      id = R.id.storeErrorWidget;
      StoreErrorWidget storeErrorWidget = ViewBindings.findChildViewById(rootView, id);
      if (storeErrorWidget == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new FragmentInStoreTabBinding((ConstraintLayout) rootView, orderDetailWidget, storeClosedWidget, storeErrorWidget);
    }
    // getResourceName yields package:type/entry, so a missing store error widget gives a message
    // ending in id/storeErrorWidget.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
