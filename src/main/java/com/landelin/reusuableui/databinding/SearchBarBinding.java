/*
 * Binds the search bar: its container layout, the search, clear and GPS icons, a cancel text and a
 * zipcodeInput of the library's own EditTextKeyboardListenerWidget type. inflate attaches the
 * layout's views to the supplied parent and binds that parent, so parent is the root. bind looks
 * up the six ids in the order of the constructor's parameters, and the first id it cannot find
 * ends binding with a NullPointerException naming it.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;
import com.landelin.reusuableui.widget.EditTextKeyboardListenerWidget;

/** View binding for res/layout/search_bar_widget.xml. */
public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout searchBarLayout;

  @NonNull
  public final ImageView searchButton;

  /**
   * The field is typed as the custom input widget. If a plain EditText sits under this id, the
   * assignment in bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final EditTextKeyboardListenerWidget zipcodeInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView gpsButton;

  @NonNull
  public final TextView cancelButton;

  public SearchBarBinding(@NonNull View rootView, @NonNull LinearLayout searchBarLayout, @NonNull ImageView searchButton, @NonNull EditTextKeyboardListenerWidget zipcodeInput, @NonNull ImageView clearButton, @NonNull ImageView gpsButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.searchBarLayout = searchBarLayout;
    this.searchButton = searchButton;
    this.zipcodeInput = zipcodeInput;
    this.clearButton = clearButton;
    this.gpsButton = gpsButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The check turns a null parent into an immediate NullPointerException with the message
    // "parent", because the annotation alone does not enforce it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored. With a non-null root the views are attached to parent, and bind
    // is run on parent.
    inflater.inflate(R.layout.search_bar_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchBarLayout;
      LinearLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // The generic lookup returns whatever view has this id, and the declared local type makes
      // the cast.
      id = R.id.zipcodeInput;
      EditTextKeyboardListenerWidget zipcodeInput = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeInput == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.gpsButton;
      ImageView gpsButton = ViewBindings.findChildViewById(rootView, id);
      if (gpsButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new SearchBarBinding(rootView, searchBarLayout, searchButton, zipcodeInput, clearButton, gpsButton, cancelButton);
    }
    // Only the first missing id is reported. If both clearButton and gpsButton are absent, the
    // message names clearButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
