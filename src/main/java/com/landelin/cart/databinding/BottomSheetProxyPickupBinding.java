/*
 * Gives typed access to the proxy pickup bottom sheet's views: a contact information widget plus
 * add and delete progress-indicator buttons, all under a LinearLayout root. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds the three required children in a fixed
 * order. It either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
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
import com.landelin.reusuableui.widget.ContactInformationWidget;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;

/** ViewBinding for bottom_sheet_proxy_pickup.xml. */
public final class BottomSheetProxyPickupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactInformationWidget contactInformationWidget;

  @NonNull
  public final EmbeddedProgressIndicatorButton addProxyPickupButton;

  @NonNull
  public final EmbeddedProgressIndicatorButton deleteProxyPickupButton;

  private BottomSheetProxyPickupBinding(@NonNull LinearLayout rootView, @NonNull ContactInformationWidget contactInformationWidget, @NonNull EmbeddedProgressIndicatorButton addProxyPickupButton, @NonNull EmbeddedProgressIndicatorButton deleteProxyPickupButton) {
    this.rootView = rootView;
    this.contactInformationWidget = contactInformationWidget;
    this.addProxyPickupButton = addProxyPickupButton;
    this.deleteProxyPickupButton = deleteProxyPickupButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProxyPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProxyPickupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the parent build layout params for the
    // root, while inflate still returns the layout's own root, which bind needs. Attaching happens
    // below; a true flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_proxy_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProxyPickupBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failed id, so
    // only the first missing view in lookup order is reported.
    missingId: {
      id = R.id.contactInformationWidget;
      ContactInformationWidget contactInformationWidget = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationWidget == null) {
        break missingId;
      }
      id = R.id.addProxyPickupButton;
      EmbeddedProgressIndicatorButton addProxyPickupButton = ViewBindings.findChildViewById(rootView, id);
      if (addProxyPickupButton == null) {
        break missingId;
      }
      id = R.id.deleteProxyPickupButton;
      EmbeddedProgressIndicatorButton deleteProxyPickupButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteProxyPickupButton == null) {
        break missingId;
      }
      return new BottomSheetProxyPickupBinding((LinearLayout) rootView, contactInformationWidget, addProxyPickupButton, deleteProxyPickupButton);
    }
    // Converts the numeric id to its full resource name, of the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
