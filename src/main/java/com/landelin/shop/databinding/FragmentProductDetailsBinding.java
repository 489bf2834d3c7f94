/*
 * Binds the product details screen layout, whose CoordinatorLayout root holds a custom toolbar, an
 * included content layout and two view stubs. It also holds loading and error frames, a network
 * error widget, a size chart button and a progress bar. inflate creates the tree and passes it to
 * bind, which looks up each child by id in field order. For the included content view, bind also
 * builds a nested binding. bind throws with the name of the first id it cannot find, so a binding
 * from bind has all nine fields set.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.landelin.reusuableui.error.ErrorWidget;
import com.landelin.shop.widget.ToolbarProductDetails;

/** View binding for the layout file `fragment_product_details.xml`. */
public final class FragmentProductDetailsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to CoordinatorLayout, so
   * another root type throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarProductDetails toolbar;

  /**
   * Binding of the included content layout, so its inner views are reached through this field
   * instead of through a raw view.
   */
  @NonNull
  public final ProductDetailsContentBinding content;

  /**
   * Holds the ViewStub itself; once a stub is inflated it replaces itself in the hierarchy, so
   * this field does not point at the inflated content.
   */
  @NonNull
  public final ViewStub storeModeStub;

  /**
   * Same as storeModeStub: a reference to the stub only, valid for calling inflate once.
   */
  @NonNull
  public final ViewStub reservationsStub;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final FrameLayout errorPage;

  @NonNull
  public final ErrorWidget networkErrorContainer;

  @NonNull
  public final ImageView sizeChartButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so only bind builds instances, after all nine lookups succeed.
   */
  private FragmentProductDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull ToolbarProductDetails toolbar, @NonNull ProductDetailsContentBinding content, @NonNull ViewStub storeModeStub, @NonNull ViewStub reservationsStub, @NonNull FrameLayout loadingView, @NonNull FrameLayout errorPage, @NonNull ErrorWidget networkErrorContainer, @NonNull ImageView sizeChartButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.content = content;
    this.storeModeStub = storeModeStub;
    this.reservationsStub = reservationsStub;
    this.loadingView = loadingView;
    this.errorPage = errorPage;
    this.networkErrorContainer = networkErrorContainer;
    this.sizeChartButton = sizeChartButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; when attachToParent is true, addView attaches the root, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves the missing id in it for the error
    // message.
    missingId: {
      id = R.id.toolbar;
      ToolbarProductDetails toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.content;
      // Looked up as a plain View because it is the root of an included layout, which is then
      // wrapped by its own binding.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // Built before the stubs and the remaining views are looked up, so it is created even if a
      // later lookup fails.
      ProductDetailsContentBinding content = ProductDetailsContentBinding.bind(contentView);
      id = R.id.store_mode_stub;
      ViewStub storeModeStub = ViewBindings.findChildViewById(rootView, id);
      if (storeModeStub == null) {
        break missingId;
      }
      id = R.id.reservations_stub;
      ViewStub reservationsStub = ViewBindings.findChildViewById(rootView, id);
      if (reservationsStub == null) {
        break missingId;
      }
      id = R.id.loading_view;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.error_page;
      FrameLayout errorPage = ViewBindings.findChildViewById(rootView, id);
      if (errorPage == null) {
        break missingId;
      }
      id = R.id.network_error_container;
      ErrorWidget networkErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorContainer == null) {
        break missingId;
      }
      id = R.id.size_chart_button;
      ImageView sizeChartButton = ViewBindings.findChildViewById(rootView, id);
      if (sizeChartButton == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      return new FragmentProductDetailsBinding((CoordinatorLayout) rootView, toolbar, content, storeModeStub, reservationsStub, loadingView, errorPage, networkErrorContainer, sizeChartButton, progressBar);
    }
    // Resolves the id to a package:type/entry name; a missing size chart button gives a message
    // ending in id/size_chart_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
