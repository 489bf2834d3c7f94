/*
 * Binds a text-input question row: a LinearLayout root with a title text and an editable field,
 * built from R.layout.item_question_text_input. inflate creates the row and passes it to bind.
 * bind resolves title_text and field_input in that order and reports the first one missing as a
 * NullPointerException. Only bind can construct the class, so every instance has both views set.
 */
package com.landelin.scheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.scheduler.R;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

/** View binding for the layout file `item_question_text_input.xml`. */
public final class ItemQuestionTextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The editable field whose content callers read and write; it is found below the row root by
   * R.id.field_input.
   */
  @NonNull
  public final AppCompatEditText fieldInput;

  private ItemQuestionTextInputBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView titleText, @NonNull AppCompatEditText fieldInput) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.fieldInput = fieldInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionTextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params during inflation; attaching is a separate addView
    // step that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_question_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionTextInputBinding bind(@NonNull View rootView) {
    int id;
    // Single failure exit: if title_text is absent, id keeps R.id.title_text, and field_input is
    // never looked up.
    missingId: {
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.field_input;
      AppCompatEditText fieldInput = ViewBindings.findChildViewById(rootView, id);
      if (fieldInput == null) {
        break missingId;
      }
      // Reached with both views present; a root that is not a LinearLayout throws on this cast.
      return new ItemQuestionTextInputBinding((LinearLayout) rootView, titleText, fieldInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
