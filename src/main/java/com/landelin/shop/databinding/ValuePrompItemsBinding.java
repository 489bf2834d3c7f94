/*
 * Binds the value_promp_items layout: a ConstraintLayout holding an ImageView and a TextView.
 * inflate builds the tree, attaching it only on request, and then calls bind. bind fetches both
 * views and throws with the missing id's name if either is absent.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/value_promp_items.xml. */
public final class ValuePrompItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ctaImage;

  @NonNull
  public final TextView tvValueProp;

  public ValuePrompItemsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ctaImage, @NonNull TextView tvValueProp) {
    this.rootView = rootView;
    this.ctaImage = ctaImage;
    this.tvValueProp = tvValueProp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValuePrompItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValuePrompItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies the root's layout params without attaching it. addView then attaches only
    // when asked, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.value_promp_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValuePrompItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ctaImage is checked first, so a tree lacking both views reports R.id.ctaImage.
      id = R.id.ctaImage;
      ImageView ctaImage = ViewBindings.findChildViewById(rootView, id);
      if (ctaImage == null) {
        break missingId;
      }
      id = R.id.tvValueProp;
      TextView tvValueProp = ViewBindings.findChildViewById(rootView, id);
      if (tvValueProp == null) {
        break missingId;
      }
      // The ConstraintLayout cast comes last, after both children are found, so a root of another
      // class throws ClassCastException here.
      return new ValuePrompItemsBinding((ConstraintLayout) rootView, ctaImage, tvValueProp);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
