/*
 * Binds a layout whose only required child is the attributeText text view under a ConstraintLayout
 * root. inflate creates the view tree and passes its root to bind, which resolves the text view or
 * throws naming its id.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/**
 * Binding of res/layout/product_customizer_attribute_item.xml, written the way the view binding generator writes it.
 */
public final class ProductCustomizerAttributeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null whenever the binding comes from bind, which throws before construction if no view
   * with id attributeText is found.
   */
  @NonNull
  public final AppCompatTextView attributeText;

  public ProductCustomizerAttributeItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView attributeText) {
    this.rootView = rootView;
    this.attributeText = attributeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCustomizerAttributeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCustomizerAttributeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies LayoutParams, then added by hand when
    // attachToParent is true; the parent must then be non-null.
    View root = inflater.inflate(R.layout.product_customizer_attribute_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCustomizerAttributeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attributeText;
      AppCompatTextView attributeText = ViewBindings.findChildViewById(rootView, id);
      if (attributeText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the text view was found, so a root of
      // another type fails with ClassCastException.
      return new ProductCustomizerAttributeItemBinding((ConstraintLayout) rootView, attributeText);
    }
    // Only one id is looked up, so the exception here can only name attributeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
