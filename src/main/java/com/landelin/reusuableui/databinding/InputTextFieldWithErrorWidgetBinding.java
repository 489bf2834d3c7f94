/*
 * Binds the views of the input text field with error widget: a label, an EditText, a border View,
 * an error icon, an error text and a character count. inflate adds the layout's content into the
 * given parent and binds that parent. bind verifies all six ids and throws on the first missing
 * one.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/input_text_field_with_error_widget.xml. */
public final class InputTextFieldWithErrorWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView fieldLabel;

  @NonNull
  public final EditText fieldInput;

  /**
   * Declared as plain View, so a view of any type with the fieldBorder id satisfies the lookup.
   */
  @NonNull
  public final View fieldBorder;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView characterCount;

  public InputTextFieldWithErrorWidgetBinding(@NonNull View rootView, @NonNull TextView fieldLabel, @NonNull EditText fieldInput, @NonNull View fieldBorder, @NonNull ImageView errorIcon, @NonNull TextView errorText, @NonNull TextView characterCount) {
    this.rootView = rootView;
    this.fieldLabel = fieldLabel;
    this.fieldInput = fieldInput;
    this.fieldBorder = fieldBorder;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.characterCount = characterCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputTextFieldWithErrorWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast on a null parent, which the annotation alone does not prevent; otherwise the
    // inflated content would have no container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent. The return value is ignored because the fields are
    // resolved from parent.
    inflater.inflate(R.layout.input_text_field_with_error_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static InputTextFieldWithErrorWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fieldLabel;
      TextView fieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldLabel == null) {
        break missingId;
      }

      id = R.id.fieldInput;
      // The result is cast to EditText at this assignment. A view with this id of another type
      // throws ClassCastException instead of reaching the null check.
      EditText fieldInput = ViewBindings.findChildViewById(rootView, id);
      if (fieldInput == null) {
        break missingId;
      }

      id = R.id.fieldBorder;
      View fieldBorder = ViewBindings.findChildViewById(rootView, id);
      if (fieldBorder == null) {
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

      id = R.id.characterCount;
      TextView characterCount = ViewBindings.findChildViewById(rootView, id);
      if (characterCount == null) {
        break missingId;
      }

      // The root passed on is the view given to bind, not a view from the layout.
      return new InputTextFieldWithErrorWidgetBinding(rootView, fieldLabel, fieldInput, fieldBorder, errorIcon, errorText, characterCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
