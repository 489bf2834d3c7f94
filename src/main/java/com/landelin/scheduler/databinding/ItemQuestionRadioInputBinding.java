/*
 * Binds a radio-input question row: a LinearLayout root holding a title text and a RecyclerView of
 * options, built from R.layout.item_question_radio_input. inflate creates the row and passes it to
 * bind. bind resolves title_text and then options_list, and throws on the first one missing. The
 * title_text id also appears in other layouts here, but each lookup is confined to this row's
 * root.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding for the layout file `item_question_radio_input.xml`. */
public final class ItemQuestionRadioInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The options are shown through this nested RecyclerView; this binding only exposes it and
   * configures nothing on it.
   */
  @NonNull
  public final RecyclerView optionsList;

  private ItemQuestionRadioInputBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView titleText, @NonNull RecyclerView optionsList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.optionsList = optionsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionRadioInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionRadioInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the row root is returned; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_question_radio_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionRadioInputBinding bind(@NonNull View rootView) {
    int id;
    // If title_text is missing, options_list is never searched, and the message names only the
    // title.
    missingId: {
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.options_list;
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }
      // Both children were found; the root must still be a LinearLayout for the cast to succeed.
      return new ItemQuestionRadioInputBinding((LinearLayout) rootView, titleText, optionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
