/*
 * Gives the checkbox of a boolean review option row along with its ConstraintLayout root. inflate
 * builds the layout and hands it to bind, which requires booleanCheckbox and throws with its
 * resource name when it is missing.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/item_review_question_boolean_option.xml. */
public final class ItemReviewQuestionBooleanOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox booleanCheckbox;

  public ItemReviewQuestionBooleanOptionBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox booleanCheckbox) {
    this.rootView = rootView;
    this.booleanCheckbox = booleanCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewQuestionBooleanOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewQuestionBooleanOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false applies the parent's layout params without attaching; addView runs
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_review_question_boolean_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewQuestionBooleanOptionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, on a break, it already names the missing checkbox for
    // the exception below.
    missingId: {
      id = R.id.booleanCheckbox;
      CheckBox booleanCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (booleanCheckbox == null) {
        break missingId;
      }
      // The cast needs a ConstraintLayout root, otherwise ClassCastException is thrown.
      return new ItemReviewQuestionBooleanOptionBinding((ConstraintLayout) rootView, booleanCheckbox);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
