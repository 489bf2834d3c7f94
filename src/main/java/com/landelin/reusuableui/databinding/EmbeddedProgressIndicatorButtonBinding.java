/*
 * Looks up a text view and a progress bar inside a parent the layout was just inflated into,
 * keeping the parent as root. bind checks buttonText before progressBar and throws, naming the
 * first of the two ids that is missing.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/embedded_progress_indicator_button.xml. */
public final class EmbeddedProgressIndicatorButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ProgressBar progressBar;

  public EmbeddedProgressIndicatorButtonBinding(@NonNull View rootView, @NonNull TextView buttonText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmbeddedProgressIndicatorButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast because @NonNull is only a marker and does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument call attaches the new views to parent, so the returned view is ignored and
    // parent is passed to bind.
    inflater.inflate(R.layout.embedded_progress_indicator_button, parent);
    return bind(parent);
  }

  @NonNull
  public static EmbeddedProgressIndicatorButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new EmbeddedProgressIndicatorButtonBinding(rootView, buttonText, progressBar);
    }
    // Only a break reaches this point. The message carries the resource name of the failed id, not
    // its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
