/*
 * Creates or wraps a filter row whose LinearLayout root holds a CheckBox and a RadioButton.
 * inflate always builds a new root, adds it to the parent only on request, and binds that new
 * root. A binding made by inflate is therefore rooted at its own row, not at the parent.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/filter_child_item.xml. */
public final class FilterChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckbText;

  @NonNull
  public final RadioButton radioText;

  public FilterChildItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckbText, @NonNull RadioButton radioText) {
    this.rootView = rootView;
    this.ckbText = ckbText;
    this.radioText = radioText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, giving a detached row with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterChildItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the row itself. Attaching is done by
    // addView instead, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterChildItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ckbText;
      CheckBox ckbText = ViewBindings.findChildViewById(rootView, id);
      if (ckbText == null) {
        break missingId;
      }

      id = R.id.radioText;
      RadioButton radioText = ViewBindings.findChildViewById(rootView, id);
      if (radioText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new FilterChildItemBinding((LinearLayout) rootView, ckbText, radioText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
