/*
 * Binds a boolean question row, a LinearLayout root holding one AppCompatCheckBox. inflate builds
 * the row from R.layout.item_boolean_question and passes it to bind. bind either finds the
 * checkbox or throws a NullPointerException naming the missing id.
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
import androidx.appcompat.widget.AppCompatCheckBox;

/** View binding for the layout file `item_boolean_question.xml`. */
public final class ItemBooleanQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  private ItemBooleanQuestionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBooleanQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBooleanQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and calls addView itself when asked, so the return value is the
    // row root; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_boolean_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBooleanQuestionBinding bind(@NonNull View rootView) {
    // Only one lookup happens, so on failure id can only be R.id.check_box.
    int id;
    missingId: {
      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast; a different root class throws even when the
      // checkbox exists.
      return new ItemBooleanQuestionBinding((LinearLayout) rootView, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
