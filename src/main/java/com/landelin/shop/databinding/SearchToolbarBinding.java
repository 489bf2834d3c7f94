/*
 * Binds a LinearLayout search toolbar with a search EditText, a clear ImageView and a cancel
 * TextView. The constructor is private, so instances come only from bind, directly or through
 * inflate, after every child has been found. bind checks the children in order and throws naming
 * the first one missing.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding of res/layout/search_toolbar.xml, in the form the view-binding generator writes. */
public final class SearchToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView cancelButton;

  /**
   * Private: only bind calls it, once all lookups have succeeded, so no field can hold null.
   */
  private SearchToolbarBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEditText, @NonNull ImageView clearButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.clearButton = clearButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the toolbar root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches, so the result is the toolbar root,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id changes before each lookup, so a break leaves it naming the view that failed.
      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }
      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws.
      return new SearchToolbarBinding((LinearLayout) rootView, searchEditText, clearButton, cancelButton);
    }
    // The local shares the label's name, which Java allows because labels have their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
