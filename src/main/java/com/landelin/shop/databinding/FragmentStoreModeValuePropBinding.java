/*
 * Holds typed references to the title, list and four action views of the store-mode value-prop
 * layout under a LinearLayout root. The inflate overloads create the layout and pass its root to
 * bind, which finds each child in a fixed order and throws naming the first missing ID. The
 * constructor is public, so a binding can also be assembled from views supplied directly.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/fragment_store_mode_value_prop.xml. */
public final class FragmentStoreModeValuePropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView valuePropList;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button setLocationButton;

  /**
   * Typed as TextView, not Button, so callers get only TextView behavior; skipButton is the same.
   */
  @NonNull
  public final TextView openSettingsButton;

  @NonNull
  public final TextView skipButton;

  public FragmentStoreModeValuePropBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull RecyclerView valuePropList, @NonNull Button continueButton, @NonNull Button setLocationButton, @NonNull TextView openSettingsButton, @NonNull TextView skipButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valuePropList = valuePropList;
    this.continueButton = continueButton;
    this.setLocationButton = setLocationButton;
    this.openSettingsButton = openSettingsButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreModeValuePropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreModeValuePropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout root, not the parent; a true attachToParent
    // with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.fragment_store_mode_value_prop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreModeValuePropBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so a break leaves the first missing ID in id. For
    // example, a missing continueButton stops the search before setLocationButton is tried.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.valuePropList;
      // The RecyclerView is only located here; bind sets no adapter or layout manager.
      RecyclerView valuePropList = ViewBindings.findChildViewById(rootView, id);
      if (valuePropList == null) {
        break missingId;
      }
      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.setLocationButton;
      Button setLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (setLocationButton == null) {
        break missingId;
      }
      id = R.id.openSettingsButton;
      TextView openSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsButton == null) {
        break missingId;
      }
      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new FragmentStoreModeValuePropBinding((LinearLayout) rootView, titleText, valuePropList, continueButton, setLocationButton, openSettingsButton, skipButton);
    }
    // Converts the ID to its resource name so the message is readable.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
