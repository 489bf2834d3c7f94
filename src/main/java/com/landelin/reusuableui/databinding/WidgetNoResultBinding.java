/*
 * Binds the no-result widget, whose root is not created by this layout. inflate adds the layout's
 * content to the caller's parent and then binds that parent, so the binding's root is the parent
 * itself. bind finds the description text, image and search title among the root's descendants and
 * throws when any one is absent.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/widget_no_result.xml. */
public final class WidgetNoResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView noResultDescription;

  @NonNull
  public final AppCompatImageView noResultImage;

  @NonNull
  public final AppCompatTextView searchTile;

  public WidgetNoResultBinding(@NonNull View rootView, @NonNull AppCompatTextView noResultDescription, @NonNull AppCompatImageView noResultImage, @NonNull AppCompatTextView searchTile) {
    this.rootView = rootView;
    this.noResultDescription = noResultDescription;
    this.noResultImage = noResultImage;
    this.searchTile = searchTile;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNoResultBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A Java caller can still pass null despite the annotation. This check fails early, naming the
    // parameter, instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so parent must be a ViewGroup that
    // can take it, and each call adds another copy.
    inflater.inflate(R.layout.widget_no_result, parent);
    // Binding the parent works because the inflated children now sit under it. The returned
    // binding's getRoot is this same parent.
    return bind(parent);
  }

  @NonNull
  public static WidgetNoResultBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the latest lookup, so after a break it names the view that was not
    // found.
    missingId: {
      id = R.id.noResultDescription;
      AppCompatTextView noResultDescription = ViewBindings.findChildViewById(rootView, id);
      if (noResultDescription == null) {
        break missingId;
      }

      id = R.id.noResultImage;
      AppCompatImageView noResultImage = ViewBindings.findChildViewById(rootView, id);
      if (noResultImage == null) {
        break missingId;
      }

      id = R.id.searchTile;
      AppCompatTextView searchTile = ViewBindings.findChildViewById(rootView, id);
      if (searchTile == null) {
        break missingId;
      }

      return new WidgetNoResultBinding(rootView, noResultDescription, noResultImage, searchTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
