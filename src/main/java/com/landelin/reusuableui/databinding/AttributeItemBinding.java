/*
 * Gives typed access to the name and value TextViews of the attribute row layout, whose root is a
 * LinearLayout. The one-argument inflate makes a row with no parent. The three-argument form
 * inflates against parent but adds the row only when attachToParent holds. Both then bind the new
 * root, and bind fails on the first missing id.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/attribute_item.xml. */
public final class AttributeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attributeName;

  @NonNull
  public final TextView attributeValue;

  public AttributeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView attributeName, @NonNull TextView attributeValue) {
    this.rootView = rootView;
    this.attributeName = attributeName;
    this.attributeValue = attributeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttributeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttributeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. The row is
    // added by hand below, and attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.attribute_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttributeItemBinding bind(@NonNull View rootView) {
    int id;
    // Ids are stored before each search, so a break leaves id naming the first missing view. If
    // attributeName is absent, attributeValue is never looked up.
    missingId: {
      id = R.id.attributeName;
      TextView attributeName = ViewBindings.findChildViewById(rootView, id);
      if (attributeName == null) {
        break missingId;
      }

      id = R.id.attributeValue;
      TextView attributeValue = ViewBindings.findChildViewById(rootView, id);
      if (attributeValue == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. Binding a view of another type
      // throws ClassCastException.
      return new AttributeItemBinding((LinearLayout) rootView, attributeName, attributeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
