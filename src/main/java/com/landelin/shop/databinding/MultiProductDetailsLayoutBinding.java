/*
 * Collects the views of the multi-product details sheet: the header, gallery, details and error
 * compose views, the scroll and shimmer containers, the attributes stub, the quantity widget, the
 * add-to-cart button and two loading indicators. bind checks thirteen required children in a fixed
 * order and builds a nested MultiProductDetailsShimmerBinding for the placeholder, so a gap either
 * here or inside the placeholder throws before any binding exists. Three further views are not
 * checked in bind; their getters look them up from the root on every call.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;
import com.landelin.shop.pdp.widget.PdpQuantityWidget;

/** View binding for the layout file `multi_product_details_layout.xml`. */
public final class MultiProductDetailsLayoutBinding implements ViewBinding {
  /**
   * The root is the FrameLayout that bind casts to, and the three lookup getters search beneath
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView headerComposeView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * A full binding of the placeholder's own layout, built in bind from the view with id
   * shimmer_placeholder, so its two shimmer compose views are reachable through this field.
   */
  @NonNull
  public final MultiProductDetailsShimmerBinding shimmerPlaceholder;

  @NonNull
  public final LinearLayout contentGroup;

  @NonNull
  public final ComposeView galleryComposeView;

  /**
   * Holds the stub itself; the inflated view replaces the stub in the hierarchy but is not stored
   * in this binding.
   */
  @NonNull
  public final ViewStub attributesStub;

  @NonNull
  public final PdpQuantityWidget quantityWidget;

  @NonNull
  public final ComposeView productDetailsComposeView;

  @NonNull
  public final ComposeView errorComposeView;

  @NonNull
  public final EmbeddedProgressIndicatorButton addToCartButton;

  /**
   * Typed as a plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View loadingOverlay;

  @NonNull
  public final ProgressBar sizeChartProgressBar;

  /**
   * Private, so instances come only from bind and the inflate overloads that call it.
   */
  private MultiProductDetailsLayoutBinding(@NonNull FrameLayout rootView, @NonNull ComposeView headerComposeView, @NonNull NestedScrollView scrollView, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull MultiProductDetailsShimmerBinding shimmerPlaceholder, @NonNull LinearLayout contentGroup, @NonNull ComposeView galleryComposeView, @NonNull ViewStub attributesStub, @NonNull PdpQuantityWidget quantityWidget, @NonNull ComposeView productDetailsComposeView, @NonNull ComposeView errorComposeView, @NonNull EmbeddedProgressIndicatorButton addToCartButton, @NonNull View loadingOverlay, @NonNull ProgressBar sizeChartProgressBar) {
    this.rootView = rootView;
    this.headerComposeView = headerComposeView;
    this.scrollView = scrollView;
    this.shimmerLayout = shimmerLayout;
    this.shimmerPlaceholder = shimmerPlaceholder;
    this.contentGroup = contentGroup;
    this.galleryComposeView = galleryComposeView;
    this.attributesStub = attributesStub;
    this.quantityWidget = quantityWidget;
    this.productDetailsComposeView = productDetailsComposeView;
    this.errorComposeView = errorComposeView;
    this.addToCartButton = addToCartButton;
    this.loadingOverlay = loadingOverlay;
    this.sizeChartProgressBar = sizeChartProgressBar;
  }

  /** The delivery block of the sheet, shown once the inventory is in. */
  @NonNull
  public FrameLayout getDeliveryContainer() {
    // The lookup runs on each call instead of in bind, so bind succeeds whether or not this view
    // is present; callers get whatever findViewById finds at that moment.
    return rootView.findViewById(R.id.delivery_container);
  }

  /** The delivery-method composable inside the delivery block. */
  @NonNull
  public ComposeView getDeliveryMethodComposeView() {
    // Searched from the root, not from the delivery container, so any view under the sheet with
    // this id matches.
    return rootView.findViewById(R.id.delivery_method_compose_view);
  }

  /** The product details block (details and the set's gallery), shown once the inventory is in. */
  @NonNull
  public LinearLayout getProductDetailsBoughtTogetherContainer() {
    // Like the other getters, this view is not checked by bind and is found anew on each call.
    return rootView.findViewById(R.id.product_details_bought_together_container);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiProductDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiProductDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the FrameLayout root; it is attached only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.multi_product_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiProductDetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and id is updated before each, so the first missing one is
    // named: if scroll_view is absent, the later checks never run and the message names
    // scroll_view.
    missingId: {
      id = R.id.header_compose_view;
      ComposeView headerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (headerComposeView == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      id = R.id.shimmer_placeholder;
      // The placeholder is found as a plain View because it is bound below by its own binding
      // class.
      View shimmerPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPlaceholderView == null) {
        break missingId;
      }
      // This nested bind throws its own NullPointerException if image_carousel_shimmer or
      // thumbnails_shimmer is missing, and it requires the placeholder to be a LinearLayout.
      MultiProductDetailsShimmerBinding shimmerPlaceholder = MultiProductDetailsShimmerBinding.bind(shimmerPlaceholderView);
      id = R.id.content_group;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }
      id = R.id.gallery_compose_view;
      ComposeView galleryComposeView = ViewBindings.findChildViewById(rootView, id);
      if (galleryComposeView == null) {
        break missingId;
      }
      id = R.id.attributes_stub;
      // The stub is found only while it has not yet been inflated, because inflating removes it
      // from the hierarchy.
      ViewStub attributesStub = ViewBindings.findChildViewById(rootView, id);
      if (attributesStub == null) {
        break missingId;
      }
      id = R.id.quantity_widget;
      PdpQuantityWidget quantityWidget = ViewBindings.findChildViewById(rootView, id);
      if (quantityWidget == null) {
        break missingId;
      }
      id = R.id.product_details_compose_view;
      ComposeView productDetailsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsComposeView == null) {
        break missingId;
      }
      id = R.id.error_compose_view;
      ComposeView errorComposeView = ViewBindings.findChildViewById(rootView, id);
      if (errorComposeView == null) {
        break missingId;
      }
      id = R.id.add_to_cart_button;
      EmbeddedProgressIndicatorButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }
      id = R.id.loading_overlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      id = R.id.size_chart_progress_bar;
      ProgressBar sizeChartProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sizeChartProgressBar == null) {
        break missingId;
      }
      // Every required view has been found, so all public fields are non-null; the root must be a
      // FrameLayout for the cast.
      return new MultiProductDetailsLayoutBinding((FrameLayout) rootView, headerComposeView, scrollView, shimmerLayout, shimmerPlaceholder, contentGroup, galleryComposeView, attributesStub, quantityWidget, productDetailsComposeView, errorComposeView, addToCartButton, loadingOverlay, sizeChartProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
