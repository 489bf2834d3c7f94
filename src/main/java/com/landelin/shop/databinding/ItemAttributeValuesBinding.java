/*
 * Holds the inflated item_attribute_values layout together with its image, its text view and a
 * plain View used as an indicator, each found once by id. inflate builds the tree and delegates to
 * bind, which checks the three ids in order and throws naming the first one that is absent. bind
 * also works on a view tree inflated by other code. The binding returns its root typed as
 * ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/**
 * Binding of res/layout/item_attribute_values.xml, written the way the view binding generator writes it.
 */
public final class ItemAttributeValuesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final AppCompatTextView attributeValueText;

  /**
   * Typed as a plain View, so any widget class that carries the selectedIndicator id satisfies the
   * lookup.
   */
  @NonNull
  public final View selectedIndicator;

  /**
   * Public, so existing views can be wrapped without passing through bind's lookups.
   */
  public ItemAttributeValuesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView productImage, @NonNull AppCompatTextView attributeValueText, @NonNull View selectedIndicator) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.attributeValueText = attributeValueText;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributeValuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttributeValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only lends layout parameters; attachToParent true
    // requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_attribute_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttributeValuesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it holds the id that failed; if
    // productImage is missing, the other two ids are never looked up.
    missingId: {
      id = R.id.productImage;
      AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.attributeValueText;
      AppCompatTextView attributeValueText = ViewBindings.findChildViewById(rootView, id);
      if (attributeValueText == null) {
        break missingId;
      }

      id = R.id.selectedIndicator;
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      // Because of this cast, bind only succeeds on a view tree whose root is a ConstraintLayout.
      return new ItemAttributeValuesBinding((ConstraintLayout) rootView, productImage, attributeValueText, selectedIndicator);
    }
    // getResourceName converts the failing id into a readable name for the exception message, such
    // as one ending in id/selectedIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
