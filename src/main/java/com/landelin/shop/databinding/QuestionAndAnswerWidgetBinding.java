/*
 * Binds a layout whose views are inflated straight into a parent given by the caller, so that
 * parent serves as the root. It covers a question text, an answer icon, a nested user-info
 * binding, a syndicated-info container with its text, and a logo image. inflate fills the parent
 * and bind then searches it. The user-info part is handed on to
 * QuestionAndAnswerUserInfoBinding.bind, which runs its own checks.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/question_and_answer_widget.xml. */
public final class QuestionAndAnswerWidgetBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final ImageView answerIcon;

  @NonNull
  public final QuestionAndAnswerUserInfoBinding questionAndAnswerUserInfo;

  @NonNull
  public final LinearLayout syndicatedInfoContainer;

  @NonNull
  public final TextView syndicatedInfo;

  @NonNull
  public final ImageView logoImage;

  public QuestionAndAnswerWidgetBinding(@NonNull View rootView, @NonNull TextView questionText, @NonNull ImageView answerIcon, @NonNull QuestionAndAnswerUserInfoBinding questionAndAnswerUserInfo, @NonNull LinearLayout syndicatedInfoContainer, @NonNull TextView syndicatedInfo, @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.answerIcon = answerIcon;
    this.questionAndAnswerUserInfo = questionAndAnswerUserInfo;
    this.syndicatedInfoContainer = syndicatedInfoContainer;
    this.syndicatedInfo = syndicatedInfo;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionAndAnswerWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit check despite @NonNull, since the annotation does not stop callers from passing
    // null; without a parent there is nothing to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, adding the layout's views under it;
    // bind(parent) then finds them there.
    inflater.inflate(R.layout.question_and_answer_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static QuestionAndAnswerWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }
      id = R.id.answerIcon;
      ImageView answerIcon = ViewBindings.findChildViewById(rootView, id);
      if (answerIcon == null) {
        break missingId;
      }
      id = R.id.questionAndAnswerUserInfo;
      View questionAndAnswerUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (questionAndAnswerUserInfo == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a missing userInfo or date inside
      // the include throws from that bind, naming the nested id, even if later views here are also
      // missing.
      QuestionAndAnswerUserInfoBinding binding_questionAndAnswerUserInfo = QuestionAndAnswerUserInfoBinding.bind(questionAndAnswerUserInfo);
      id = R.id.syndicatedInfoContainer;
      LinearLayout syndicatedInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (syndicatedInfoContainer == null) {
        break missingId;
      }
      id = R.id.syndicatedInfo;
      TextView syndicatedInfo = ViewBindings.findChildViewById(rootView, id);
      if (syndicatedInfo == null) {
        break missingId;
      }
      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }
      // No cast: the root is kept as the View given to bind.
      return new QuestionAndAnswerWidgetBinding(rootView, questionText, answerIcon, binding_questionAndAnswerUserInfo, syndicatedInfoContainer, syndicatedInfo, logoImage);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
