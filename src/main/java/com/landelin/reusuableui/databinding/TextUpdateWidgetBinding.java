/*
 * Binds the text-update row: a title, a phone number text, a SwitchCompat toggle and a legal text.
 * inflate attaches the layout's views to the supplied parent and binds that parent, so getRoot
 * returns the caller's container. bind resolves the four ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/text_update_widget.xml. */
public final class TextUpdateWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * The field is the AppCompat SwitchCompat. A framework Switch under this id would fail the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchTextUpdate;

  @NonNull
  public final TextView tvLegalText;

  public TextUpdateWidgetBinding(@NonNull View rootView, @NonNull TextView tvTitle, @NonNull TextView tvPhoneNumber, @NonNull SwitchCompat switchTextUpdate, @NonNull TextView tvLegalText) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvPhoneNumber = tvPhoneNumber;
    this.switchTextUpdate = switchTextUpdate;
    this.tvLegalText = tvLegalText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextUpdateWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The check turns a null parent into a NullPointerException with the message "parent" before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the views are attached to parent, so bind searches parent for them.
    inflater.inflate(R.layout.text_update_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static TextUpdateWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps to the throw after this block, with id set to the missing view.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.switchTextUpdate;
      SwitchCompat switchTextUpdate = ViewBindings.findChildViewById(rootView, id);
      if (switchTextUpdate == null) {
        break missingId;
      }

      id = R.id.tvLegalText;
      TextView tvLegalText = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalText == null) {
        break missingId;
      }

      return new TextUpdateWidgetBinding(rootView, tvTitle, tvPhoneNumber, switchTextUpdate, tvLegalText);
    }
    // For example, if only switchTextUpdate is absent, the message names R.id.switchTextUpdate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
