/*
 * Binds a label, an EditText, an underline view and an error text found under a parent that the
 * layout has been inflated into. inflate ties the two steps together. bind checks the ids in the
 * order label, input, underline, error. It returns a binding only when all four resolve, and
 * otherwise throws with the resource name of the first missing one.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/form_input_widget.xml. */
public final class FormInputWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final EditText input;

  @NonNull
  public final View underline;

  @NonNull
  public final TextView error;

  public FormInputWidgetBinding(@NonNull View rootView, @NonNull TextView label, @NonNull EditText input, @NonNull View underline, @NonNull TextView error) {
    this.rootView = rootView;
    this.label = label;
    this.input = input;
    this.underline = underline;
    this.error = error;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormInputWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Needed despite @NonNull, which is not enforced; a null parent fails here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent, so the returned view is dropped and parent is bound directly.
    inflater.inflate(R.layout.form_input_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static FormInputWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.underline;
      // underline is typed as View, so any view class with this id is accepted.
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      return new FormInputWidgetBinding(rootView, label, input, underline, error);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
