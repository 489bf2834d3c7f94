/*
 * Binds the spinner progress layout, which has one label text view. inflate attaches the layout's
 * views to the supplied parent and binds that parent. bind throws a NullPointerException naming
 * R.id.label if the label is absent.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/spinner_progress.xml. */
public final class SpinnerProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  public SpinnerProgressBinding(@NonNull View rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerProgressBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this check fails first with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the views to parent, and parent becomes the root returned by getRoot.
    inflater.inflate(R.layout.spinner_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static SpinnerProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new SpinnerProgressBinding(rootView, label);
    }
    // label is the only lookup, so the message always names R.id.label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
