/*
 * Binds the product quick view layout. Under a LinearLayout root sit a title, a close image, a
 * progress bar, a stub for attributes, an error text, a retry button and an add-to-cart button.
 * The inflate methods create the view tree and pass it to bind. bind finds the seven children by
 * id in field order and returns a binding only if none are missing, otherwise it throws naming the
 * first absent id.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;

/** View binding for the layout file `fragment_product_quick_view.xml`. */
public final class FragmentProductQuickViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * References the ViewStub itself; after inflation the stub is replaced in the hierarchy and this
   * field no longer points into the visible layout.
   */
  @NonNull
  public final ViewStub attributesStub;

  /**
   * The error text and the retry button are ordinary required views, found by bind alongside the
   * others.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final EmbeddedProgressIndicatorButton addToCartButton;

  /**
   * Private; instances come only from bind once all seven views have been found.
   */
  private FragmentProductQuickViewBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView closeButton, @NonNull ProgressBar progressBar, @NonNull ViewStub attributesStub, @NonNull TextView errorText, @NonNull Button retryButton, @NonNull EmbeddedProgressIndicatorButton addToCartButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.attributesStub = attributesStub;
    this.errorText = errorText;
    this.retryButton = retryButton;
    this.addToCartButton = addToCartButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductQuickViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductQuickViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true the root is added by addView, and
    // a null parent would throw.
    View root = inflater.inflate(R.layout.fragment_product_quick_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductQuickViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so leaving the block by break carries the missing id to the
    // error path.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.attributes_stub;
      ViewStub attributesStub = ViewBindings.findChildViewById(rootView, id);
      if (attributesStub == null) {
        break missingId;
      }
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }
      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }
      id = R.id.add_to_cart_button;
      EmbeddedProgressIndicatorButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }
      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentProductQuickViewBinding((LinearLayout) rootView, titleText, closeButton, progressBar, attributesStub, errorText, retryButton, addToCartButton);
    }
    // Turns the numeric id into package:type/entry form; a missing add-to-cart button gives a
    // message ending in id/add_to_cart_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
