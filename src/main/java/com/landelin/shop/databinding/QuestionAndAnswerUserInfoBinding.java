/*
 * Binds a LinearLayout that shows user info and a date as two TextViews. inflate creates the
 * layout and bind checks that both children exist. QuestionAndAnswerWidgetBinding also calls bind
 * on the included copy of this layout inside its own tree.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/question_and_answer_user_info.xml. */
public final class QuestionAndAnswerUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userInfo;

  @NonNull
  public final TextView date;

  public QuestionAndAnswerUserInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView userInfo, @NonNull TextView date) {
    this.rootView = rootView;
    this.userInfo = userInfo;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionAndAnswerUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionAndAnswerUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.question_and_answer_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionAndAnswerUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, so when both views are missing the error names userInfo.
      id = R.id.userInfo;
      TextView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws.
      return new QuestionAndAnswerUserInfoBinding((LinearLayout) rootView, userInfo, date);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
