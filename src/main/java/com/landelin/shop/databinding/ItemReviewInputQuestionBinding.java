/*
 * Wraps the single text-field-with-error widget of the review input question layout together with
 * its ConstraintLayout root. inflate creates the layout and delegates to bind, which requires the
 * additionalQuestion child and throws with its resource name when it is absent.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.widget.InputTextFieldWithErrorWidget;
import com.landelin.shop.R;

/** View binding for res/layout/item_review_input_question.xml. */
public final class ItemReviewInputQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputTextFieldWithErrorWidget additionalQuestion;

  public ItemReviewInputQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull InputTextFieldWithErrorWidget additionalQuestion) {
    this.rootView = rootView;
    this.additionalQuestion = additionalQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewInputQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewInputQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; it is
    // added only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_review_input_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewInputQuestionBinding bind(@NonNull View rootView) {
    int id;
    // With only one required child, a break here can only mean additionalQuestion was not found
    // under rootView.
    missingId: {
      id = R.id.additionalQuestion;
      InputTextFieldWithErrorWidget additionalQuestion = ViewBindings.findChildViewById(rootView, id);
      if (additionalQuestion == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemReviewInputQuestionBinding((ConstraintLayout) rootView, additionalQuestion);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
