/*
 * Binds a ConstraintLayout holding a QuestionAndAnswerWidget, a LinearLayout for answers and a
 * RecyclerView of answers. inflate inflates the layout and forwards to bind. bind looks up the
 * three children in a fixed order and either returns the binding or throws a NullPointerException
 * naming the first missing id.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;
import com.landelin.shop.widget.QuestionAndAnswerWidget;

/** View binding for res/layout/question_and_answer_view.xml. */
public final class QuestionAndAnswerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Custom view from the widget package; the generic lookup is cast to this type where its result
   * is assigned, so a view with this id but of another class fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final QuestionAndAnswerWidget questionAndAnswerWidget;

  @NonNull
  public final LinearLayout answerList;

  @NonNull
  public final RecyclerView answerRecyclerView;

  public QuestionAndAnswerViewBinding(@NonNull ConstraintLayout rootView, @NonNull QuestionAndAnswerWidget questionAndAnswerWidget, @NonNull LinearLayout answerList, @NonNull RecyclerView answerRecyclerView) {
    this.rootView = rootView;
    this.questionAndAnswerWidget = questionAndAnswerWidget;
    this.answerList = answerList;
    this.answerRecyclerView = answerRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionAndAnswerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller gets a detached root to place later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionAndAnswerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView, not by the inflater, so the returned view is always the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.question_and_answer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionAndAnswerViewBinding bind(@NonNull View rootView) {
    int id;
    // After a break out of this block, id still holds the value set just before the failed lookup,
    // which the message below turns into a name.
    missingId: {
      id = R.id.questionAndAnswerWidget;
      QuestionAndAnswerWidget questionAndAnswerWidget = ViewBindings.findChildViewById(rootView, id);
      if (questionAndAnswerWidget == null) {
        break missingId;
      }
      id = R.id.answerList;
      LinearLayout answerList = ViewBindings.findChildViewById(rootView, id);
      if (answerList == null) {
        break missingId;
      }
      id = R.id.answerRecyclerView;
      RecyclerView answerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (answerRecyclerView == null) {
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout.
      return new QuestionAndAnswerViewBinding((ConstraintLayout) rootView, questionAndAnswerWidget, answerList, answerRecyclerView);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
