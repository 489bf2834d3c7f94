/*
 * Holds typed references to the submit-review layout: product header, rating bar, scroll view,
 * four text-input widgets, two checkbox widgets, submit button and progress bar, plus two nested
 * bindings for sub-layouts. bind finds each child in a fixed order. For the two sub-layouts it
 * locates their root view and hands it to that layout's own bind, so the outer binding is built
 * only after both inner binds return. A missing view throws with the first absent ID.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.widget.InputTextFieldWithErrorWidget;
import com.landelin.shop.R;
import com.landelin.shop.widget.RecommendProductCheckboxWidget;
import com.landelin.shop.widget.TermsAndConditionCheckboxWidget;

/** View binding for res/layout/fragment_submit_review.xml. */
public final class FragmentSubmitReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final RatingBar productRatingBar;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The four text inputs share the InputTextFieldWithErrorWidget type and differ only by ID.
   */
  @NonNull
  public final InputTextFieldWithErrorWidget nickname;

  @NonNull
  public final InputTextFieldWithErrorWidget email;

  @NonNull
  public final InputTextFieldWithErrorWidget productTitle;

  @NonNull
  public final InputTextFieldWithErrorWidget reviewText;

  /**
   * A nested binding rather than a View, built from the sub-layout's root during bind.
   */
  @NonNull
  public final ReviewQuestionsListBinding questions;

  /**
   * Likewise a nested binding, made from the view found under R.id.canAttachPhotos.
   */
  @NonNull
  public final ReviewAttachPhotosBinding canAttachPhotos;

  @NonNull
  public final TermsAndConditionCheckboxWidget btnAgreeTermsAndCondition;

  @NonNull
  public final RecommendProductCheckboxWidget isProductRecommended;

  @NonNull
  public final Button btnSubmitReview;

  @NonNull
  public final ProgressBar progress;

  /**
   * Public, so callers can pass already-built nested bindings and views directly, skipping bind's
   * lookups.
   */
  public FragmentSubmitReviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView productImage, @NonNull TextView productName, @NonNull RatingBar productRatingBar, @NonNull NestedScrollView scrollView, @NonNull InputTextFieldWithErrorWidget nickname, @NonNull InputTextFieldWithErrorWidget email, @NonNull InputTextFieldWithErrorWidget productTitle, @NonNull InputTextFieldWithErrorWidget reviewText, @NonNull ReviewQuestionsListBinding questions, @NonNull ReviewAttachPhotosBinding canAttachPhotos, @NonNull TermsAndConditionCheckboxWidget btnAgreeTermsAndCondition, @NonNull RecommendProductCheckboxWidget isProductRecommended, @NonNull Button btnSubmitReview, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.productImage = productImage;
    this.productName = productName;
    this.productRatingBar = productRatingBar;
    this.scrollView = scrollView;
    this.nickname = nickname;
    this.email = email;
    this.productTitle = productTitle;
    this.reviewText = reviewText;
    this.questions = questions;
    this.canAttachPhotos = canAttachPhotos;
    this.btnAgreeTermsAndCondition = btnAgreeTermsAndCondition;
    this.isProductRecommended = isProductRecommended;
    this.btnSubmitReview = btnSubmitReview;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root is not attached and gets no container layout
   * parameters.
   */
  @NonNull
  public static FragmentSubmitReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubmitReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps the returned view the layout root; attachment is done afterwards and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_submit_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmitReviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the message after a break names the first missing view
    // in this order.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }
      id = R.id.productName;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }
      id = R.id.productRatingBar;
      RatingBar productRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (productRatingBar == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.nickname;
      InputTextFieldWithErrorWidget nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }
      id = R.id.email;
      InputTextFieldWithErrorWidget email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      id = R.id.productTitle;
      InputTextFieldWithErrorWidget productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }
      id = R.id.reviewText;
      InputTextFieldWithErrorWidget reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }
      id = R.id.questions;
      // Found as a plain View and then wrapped by ReviewQuestionsListBinding.bind on the next
      // line.
      View questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }
      // Any failure inside this inner bind surfaces before the later outer lookups, such as
      // canAttachPhotos, run.
      ReviewQuestionsListBinding binding_questions = ReviewQuestionsListBinding.bind(questions);
      id = R.id.canAttachPhotos;
      View canAttachPhotos = ViewBindings.findChildViewById(rootView, id);
      if (canAttachPhotos == null) {
        break missingId;
      }
      // Same wrapping for the canAttachPhotos view, run only after the questions sub-layout has
      // been bound.
      ReviewAttachPhotosBinding binding_canAttachPhotos = ReviewAttachPhotosBinding.bind(canAttachPhotos);
      id = R.id.btnAgreeTermsAndCondition;
      TermsAndConditionCheckboxWidget btnAgreeTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreeTermsAndCondition == null) {
        break missingId;
      }
      id = R.id.isProductRecommended;
      // Assignment to these widget types throws ClassCastException if the view under the ID has
      // another class.
      RecommendProductCheckboxWidget isProductRecommended = ViewBindings.findChildViewById(rootView, id);
      if (isProductRecommended == null) {
        break missingId;
      }
      id = R.id.btnSubmitReview;
      Button btnSubmitReview = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitReview == null) {
        break missingId;
      }
      id = R.id.progress;
      // progress is the last lookup, so it is reported missing only when every earlier view was
      // found.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Passes the nested bindings, not their root views; the cast requires a ConstraintLayout
      // root.
      return new FragmentSubmitReviewBinding((ConstraintLayout) rootView, btnBack, productImage, productName, productRatingBar, scrollView, nickname, email, productTitle, reviewText, binding_questions, binding_canAttachPhotos, btnAgreeTermsAndCondition, isProductRecommended, btnSubmitReview, progress);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
