/*
 * Binds a LinearLayout whose one required child is a RecyclerView of questions. inflate creates
 * the layout and bind either returns the binding or throws naming the missing id.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/review_questions_list.xml. */
public final class ReviewQuestionsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only required child; a layout without the questions id makes bind throw.
   */
  @NonNull
  public final RecyclerView questions;

  public ReviewQuestionsListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView questions) {
    this.rootView = rootView;
    this.questions = questions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewQuestionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewQuestionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only, and addView does the attaching, so the result is the
    // layout root.
    View root = inflater.inflate(R.layout.review_questions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewQuestionsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block exists so the single lookup can break to the shared error path with id
      // already set.
      id = R.id.questions;
      RecyclerView questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }
      // The cast assumes a LinearLayout root.
      return new ReviewQuestionsListBinding((LinearLayout) rootView, questions);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
