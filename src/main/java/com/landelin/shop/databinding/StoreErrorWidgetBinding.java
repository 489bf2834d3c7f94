/*
 * Holds typed references to four views of the store_error_widget layout: a title, a LinearLayout
 * of values, and two option TextViews. The only inflate adds the layout's views straight into a
 * required parent and binds that parent. As a result, the binding's root is the caller's own
 * ViewGroup, not a view created by the layout. bind can also be called on any tree that already
 * holds the four ids.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/store_error_widget.xml. */
public final class StoreErrorWidgetBinding implements ViewBinding {
  /**
   * This is a plain View because bind stores the root it was given without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView storeErrorTitle;

  @NonNull
  public final LinearLayout storeErrorValues;

  @NonNull
  public final TextView curbsideOption;

  @NonNull
  public final TextView noncurbsideOption;

  public StoreErrorWidgetBinding(@NonNull View rootView, @NonNull TextView storeErrorTitle, @NonNull LinearLayout storeErrorValues, @NonNull TextView curbsideOption, @NonNull TextView noncurbsideOption) {
    this.rootView = rootView;
    this.storeErrorTitle = storeErrorTitle;
    this.storeErrorValues = storeErrorValues;
    this.curbsideOption = curbsideOption;
    this.noncurbsideOption = noncurbsideOption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreErrorWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at runtime, failing with the parameter name before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when parent is non-null, so this layout has no
    // attach flag and no detached form.
    inflater.inflate(R.layout.store_error_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static StoreErrorWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in the order title, values, curbside, non-curbside, and the first one
    // absent stops the search. For example, a parent holding only the title breaks with id set to
    // R.id.storeErrorValues.
    missingId: {
      id = R.id.storeErrorTitle;
      TextView storeErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeErrorTitle == null) {
        break missingId;
      }
      id = R.id.storeErrorValues;
      LinearLayout storeErrorValues = ViewBindings.findChildViewById(rootView, id);
      if (storeErrorValues == null) {
        break missingId;
      }
      id = R.id.curbsideOption;
      TextView curbsideOption = ViewBindings.findChildViewById(rootView, id);
      if (curbsideOption == null) {
        break missingId;
      }
      id = R.id.noncurbsideOption;
      TextView noncurbsideOption = ViewBindings.findChildViewById(rootView, id);
      if (noncurbsideOption == null) {
        break missingId;
      }
      // Reached only when all four lookups returned a view; the root is kept exactly as passed.
      return new StoreErrorWidgetBinding(rootView, storeErrorTitle, storeErrorValues, curbsideOption, noncurbsideOption);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
