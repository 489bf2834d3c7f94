/*
 * Wraps the fragment_ask_question layout: a ConstraintLayout root and nine required children,
 * including three InputTextFieldWithErrorWidget fields and a TermsAndConditionCheckboxWidget.
 * inflate creates the view tree and passes its root to bind. bind resolves each child by ID in
 * field order and either returns a fully populated binding or throws a NullPointerException that
 * names the first absent view. The constructor is public, so code can also build a binding from
 * views it already holds without going through bind's lookups.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.widget.InputTextFieldWithErrorWidget;
import com.landelin.shop.R;
import com.landelin.shop.widget.TermsAndConditionCheckboxWidget;

/** View binding for res/layout/fragment_ask_question.xml. */
public final class FragmentAskQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final InputTextFieldWithErrorWidget questionInput;

  @NonNull
  public final InputTextFieldWithErrorWidget nicknameInput;

  @NonNull
  public final InputTextFieldWithErrorWidget emailInput;

  @NonNull
  public final TermsAndConditionCheckboxWidget termsCheckbox;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ProgressBar progressBar;

  public FragmentAskQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeView, @NonNull ImageView productImage, @NonNull TextView productNameText, @NonNull InputTextFieldWithErrorWidget questionInput, @NonNull InputTextFieldWithErrorWidget nicknameInput, @NonNull InputTextFieldWithErrorWidget emailInput, @NonNull TermsAndConditionCheckboxWidget termsCheckbox, @NonNull Button submitButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.productImage = productImage;
    this.productNameText = productNameText;
    this.questionInput = questionInput;
    this.nicknameInput = nicknameInput;
    this.emailInput = emailInput;
    this.termsCheckbox = termsCheckbox;
    this.submitButton = submitButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAskQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attaches nothing, so the returned root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAskQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached. When attachToParent is true the root is added with
    // addView afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_ask_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAskQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this labelled block, skipping the constructor call. The
    // return inside the block runs only when all nine lookups succeed.
    missingId: {
      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }
      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }
      id = R.id.productNameText;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }
      id = R.id.questionInput;
      InputTextFieldWithErrorWidget questionInput = ViewBindings.findChildViewById(rootView, id);
      if (questionInput == null) {
        break missingId;
      }
      id = R.id.nicknameInput;
      InputTextFieldWithErrorWidget nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }
      id = R.id.emailInput;
      InputTextFieldWithErrorWidget emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.termsCheckbox;
      TermsAndConditionCheckboxWidget termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      return new FragmentAskQuestionBinding((ConstraintLayout) rootView, closeView, productImage, productNameText, questionInput, nicknameInput, emailInput, termsCheckbox, submitButton, progressBar);
    }
    // For example, if questionInput is present but nicknameInput is absent, id still holds
    // R.id.nicknameInput, so the message ends with that ID's full resource name in
    // package:type/entry form. The views after it are never looked up.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
