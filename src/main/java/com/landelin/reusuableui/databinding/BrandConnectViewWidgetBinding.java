/*
 * Inflates a layout straight into a caller-supplied parent, then looks up two text views beneath
 * that parent and returns them with the parent as root. inflate feeds bind. bind either returns a
 * complete binding or throws, naming the first required id it could not find.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/brand_connect_view_widget.xml. */
public final class BrandConnectViewWidgetBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. When the binding is built through inflate, this is the
   * caller's parent, not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvDescription;

  public BrandConnectViewWidgetBinding(@NonNull View rootView, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandConnectViewWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check still runs because @NonNull is only an annotation. A null parent fails
    // here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.brand_connect_view_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static BrandConnectViewWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new BrandConnectViewWidgetBinding(rootView, tvTitle, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
