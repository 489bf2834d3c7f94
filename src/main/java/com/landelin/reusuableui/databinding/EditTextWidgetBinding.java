/*
 * Links the six child views of a labelled text input: a label, an EditTextKeyboardListenerWidget
 * input, a value text, a divider, an error icon and an error text. inflate attaches the layout to
 * the given parent and binds that parent. bind looks up each id in order and returns only when all
 * six are present. Otherwise it throws with the name of the first missing id.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;
import com.landelin.reusuableui.widget.EditTextKeyboardListenerWidget;

/** View binding for res/layout/edit_text_widget.xml. */
public final class EditTextWidgetBinding implements ViewBinding {
  /**
   * Points at the view bind received. When built via inflate, this is the caller's parent, not a
   * view owned by this binding.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final EditTextKeyboardListenerWidget inputInformation;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorText;

  public EditTextWidgetBinding(@NonNull View rootView, @NonNull TextView labelText, @NonNull EditTextKeyboardListenerWidget inputInformation, @NonNull TextView valueText, @NonNull View nameDivider, @NonNull ImageView errorIcon, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.inputInformation = inputInformation;
    this.valueText = valueText;
    this.nameDivider = nameDivider;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit because @NonNull is not enforced; a null parent stops here, before the inflater
    // runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.edit_text_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static EditTextWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the single exit after the block always reports the id
    // that failed. For example, with labelText found and inputInformation absent, the message
    // names inputInformation.
    missingId: {
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.inputInformation;
      EditTextKeyboardListenerWidget inputInformation = ViewBindings.findChildViewById(rootView, id);
      if (inputInformation == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.nameDivider;
      // nameDivider is typed as View, so any view under this id is accepted.
      View nameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new EditTextWidgetBinding(rootView, labelText, inputInformation, valueText, nameDivider, errorIcon, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
