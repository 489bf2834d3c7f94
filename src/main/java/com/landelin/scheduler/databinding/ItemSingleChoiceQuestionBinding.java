/*
 * Binds a single-choice question row: a LinearLayout root with one AppCompatRadioButton, built
 * from R.layout.item_single_choice_question. inflate creates the row and hands it to bind. bind
 * finds the radio button by R.id.radio_button or throws a NullPointerException carrying that id's
 * resource name.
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
import androidx.appcompat.widget.AppCompatRadioButton;

/** View binding for the layout file `item_single_choice_question.xml`. */
public final class ItemSingleChoiceQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButton;

  private ItemSingleChoiceQuestionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatRadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleChoiceQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleChoiceQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the root to parent only when requested, so the
    // returned view is the row itself; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_single_choice_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleChoiceQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio_button;
      // A view with this id that is not an AppCompatRadioButton fails the implicit generic cast
      // with ClassCastException rather than breaking out.
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }
      // Requires a LinearLayout root; the radio button alone being present is not enough for this
      // cast.
      return new ItemSingleChoiceQuestionBinding((LinearLayout) rootView, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
