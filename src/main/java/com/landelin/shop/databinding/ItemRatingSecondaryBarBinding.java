/*
 * Binds item_rating_secondary_bar, a ConstraintLayout holding a name TextView and a RatingBar,
 * each found once by id. inflate creates the view tree and passes it to bind. bind returns the
 * binding only when both views exist, and otherwise throws with the missing id's name.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/item_rating_secondary_bar.xml. */
public final class ItemRatingSecondaryBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView productName;

  @NonNull
  public final RatingBar productRating;

  /**
   * Public, so a binding may be built from existing views without bind's checks.
   */
  public ItemRatingSecondaryBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView productName, @NonNull RatingBar productRating) {
    this.rootView = rootView;
    this.productName = productName;
    this.productRating = productRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingSecondaryBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingSecondaryBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout parameters, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rating_secondary_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingSecondaryBarBinding bind(@NonNull View rootView) {
    int id;
    // If productName is found but productRating is not, id still holds R.id.productRating when the
    // break fires, and that is the id the exception names.
    missingId: {
      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }
      id = R.id.productRating;
      RatingBar productRating = ViewBindings.findChildViewById(rootView, id);
      if (productRating == null) {
        break missingId;
      }
      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new ItemRatingSecondaryBarBinding((ConstraintLayout) rootView, productName, productRating);
    }
    // Converts the numeric id into its resource name for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
