/*
 * Binds item_product_review, a LinearLayout with a RatingBar and five text views for title,
 * author, body, recommendation and helpfulness. inflate creates the tree and passes it to bind,
 * which is the only route to an instance because the constructor is private. bind resolves the six
 * ids one after another, stops at the first absent one and throws with that id's resource name.
 * The ids are written with underscores, so errors report names like review_body_text while the
 * fields use the camel-case form.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/** View binding for the layout file `item_product_review.xml`. */
public final class ItemProductReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar reviewRatingBar;

  @NonNull
  public final TextView reviewTitleText;

  @NonNull
  public final TextView reviewAuthorText;

  @NonNull
  public final TextView reviewBodyText;

  @NonNull
  public final TextView reviewRecommendedText;

  @NonNull
  public final TextView reviewHelpfulText;

  /**
   * Private, so each instance has passed all six lookups in bind.
   */
  private ItemProductReviewBinding(@NonNull LinearLayout rootView, @NonNull RatingBar reviewRatingBar, @NonNull TextView reviewTitleText, @NonNull TextView reviewAuthorText, @NonNull TextView reviewBodyText, @NonNull TextView reviewRecommendedText, @NonNull TextView reviewHelpfulText) {
    this.rootView = rootView;
    this.reviewRatingBar = reviewRatingBar;
    this.reviewTitleText = reviewTitleText;
    this.reviewAuthorText = reviewAuthorText;
    this.reviewBodyText = reviewBodyText;
    this.reviewRecommendedText = reviewRecommendedText;
    this.reviewHelpfulText = reviewHelpfulText;
  }

  /**
   * Narrows the return type to LinearLayout, the root type that bind's cast enforces.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent only supplies layout parameters, and attachToParent
    // true needs a non-null parent because addView is invoked on it.
    View root = inflater.inflate(R.layout.item_product_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductReviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves the failing id behind; if
    // review_author_text is absent after the rating bar and title were found, the message names
    // review_author_text and the body, recommended and helpful lookups are skipped.
    missingId: {
      id = R.id.review_rating_bar;
      RatingBar reviewRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (reviewRatingBar == null) {
        break missingId;
      }
      id = R.id.review_title_text;
      TextView reviewTitleText = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitleText == null) {
        break missingId;
      }
      id = R.id.review_author_text;
      TextView reviewAuthorText = ViewBindings.findChildViewById(rootView, id);
      if (reviewAuthorText == null) {
        break missingId;
      }
      id = R.id.review_body_text;
      TextView reviewBodyText = ViewBindings.findChildViewById(rootView, id);
      if (reviewBodyText == null) {
        break missingId;
      }
      id = R.id.review_recommended_text;
      TextView reviewRecommendedText = ViewBindings.findChildViewById(rootView, id);
      if (reviewRecommendedText == null) {
        break missingId;
      }
      id = R.id.review_helpful_text;
      TextView reviewHelpfulText = ViewBindings.findChildViewById(rootView, id);
      if (reviewHelpfulText == null) {
        break missingId;
      }
      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemProductReviewBinding((LinearLayout) rootView, reviewRatingBar, reviewTitleText, reviewAuthorText, reviewBodyText, reviewRecommendedText, reviewHelpfulText);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
