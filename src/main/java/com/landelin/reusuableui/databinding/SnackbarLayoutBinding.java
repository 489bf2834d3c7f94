/*
 * Binds the snackbar layout, whose root is a LinearLayout holding one text view. Here inflate
 * creates a standalone root view, adds it to parent only when asked, and binds that root. getRoot
 * is typed LinearLayout, so callers get the concrete layout without casting.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/snackbar_layout.xml. */
public final class SnackbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView snackBarText;

  public SnackbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView snackBarText) {
    this.rootView = rootView;
    this.snackBarText = snackBarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so adding the view to parent is done by hand below. When
    // a parent is given, it still supplies the root's layout params.
    View root = inflater.inflate(R.layout.snackbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.snackBarText;
      TextView snackBarText = ViewBindings.findChildViewById(rootView, id);
      if (snackBarText == null) {
        break missingId;
      }

      // The cast means bind accepts only a LinearLayout root. Any other root class throws a
      // ClassCastException once the text view has been found.
      return new SnackbarLayoutBinding((LinearLayout) rootView, snackBarText);
    }
    // The only id that can be reported here is R.id.snackBarText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
