/*
 * Binds item_rating_secondary_slider, a ConstraintLayout with four text views and a RecyclerView
 * for the slider's options. inflate creates the view tree and passes it to bind. bind resolves the
 * five ids in a fixed order and returns a binding only when all of them exist; otherwise it throws
 * a NullPointerException naming the first missing id. Nothing here sets an adapter or a layout
 * manager on the RecyclerView; the field is only the view found in the tree.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/item_rating_secondary_slider.xml. */
public final class ItemRatingSecondarySliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView productSliderRatingComment;

  @NonNull
  public final TextView productSliderRatingSelectedOptionText;

  /**
   * Holds the RecyclerView found under the productSliderRatingOptionsList id; bind checks only
   * that the id exists, not what the list contains.
   */
  @NonNull
  public final RecyclerView productSliderRatingOptionsList;

  @NonNull
  public final TextView productSliderRatingCaption;

  @NonNull
  public final TextView productSliderRatingUnfilledText;

  /**
   * Public, so a caller can wrap views it already has, skipping the id checks.
   */
  public ItemRatingSecondarySliderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView productSliderRatingComment, @NonNull TextView productSliderRatingSelectedOptionText, @NonNull RecyclerView productSliderRatingOptionsList, @NonNull TextView productSliderRatingCaption, @NonNull TextView productSliderRatingUnfilledText) {
    this.rootView = rootView;
    this.productSliderRatingComment = productSliderRatingComment;
    this.productSliderRatingSelectedOptionText = productSliderRatingSelectedOptionText;
    this.productSliderRatingOptionsList = productSliderRatingOptionsList;
    this.productSliderRatingCaption = productSliderRatingCaption;
    this.productSliderRatingUnfilledText = productSliderRatingUnfilledText;
  }

  /**
   * Narrows the return type to ConstraintLayout, the root type that bind's cast requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingSecondarySliderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingSecondarySliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the root detached here; attaching happens only through the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rating_secondary_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingSecondarySliderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first failure; with
    // the comment, selected-option text and options list present but productSliderRatingCaption
    // absent, the message names productSliderRatingCaption and productSliderRatingUnfilledText is
    // never checked.
    missingId: {
      id = R.id.productSliderRatingComment;
      TextView productSliderRatingComment = ViewBindings.findChildViewById(rootView, id);
      if (productSliderRatingComment == null) {
        break missingId;
      }
      id = R.id.productSliderRatingSelectedOptionText;
      TextView productSliderRatingSelectedOptionText = ViewBindings.findChildViewById(rootView, id);
      if (productSliderRatingSelectedOptionText == null) {
        break missingId;
      }
      id = R.id.productSliderRatingOptionsList;
      RecyclerView productSliderRatingOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (productSliderRatingOptionsList == null) {
        break missingId;
      }
      id = R.id.productSliderRatingCaption;
      TextView productSliderRatingCaption = ViewBindings.findChildViewById(rootView, id);
      if (productSliderRatingCaption == null) {
        break missingId;
      }
      id = R.id.productSliderRatingUnfilledText;
      TextView productSliderRatingUnfilledText = ViewBindings.findChildViewById(rootView, id);
      if (productSliderRatingUnfilledText == null) {
        break missingId;
      }
      // The root has to be a ConstraintLayout; a different root type makes this cast throw
      // ClassCastException.
      return new ItemRatingSecondarySliderBinding((ConstraintLayout) rootView, productSliderRatingComment, productSliderRatingSelectedOptionText, productSliderRatingOptionsList, productSliderRatingCaption, productSliderRatingUnfilledText);
    }
    // getResourceName turns the failing id into its resource name, which the exception message
    // then appends.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
