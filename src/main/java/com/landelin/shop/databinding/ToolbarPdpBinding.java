/*
 * Gives typed access to the views of the toolbar_pdp layout. Eleven views are required: bind finds
 * them by id in a fixed order and throws on the first one absent. Nine more are optional: the
 * constructor looks them up itself and leaves them null when the tree lacks them. The binding's
 * root is whatever view is given to bind or the constructor. After inflate, that root is the
 * parent that received the layout's views.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/**
 * View binding for res/layout/toolbar_pdp.xml (a merge layout). ToolbarProductDetailsWidget builds it
 * from its own lookups; ToolbarProductDetails inflates it into itself and uses the row of plain views
 * (back, cart, favourite, close, search, product name and price), which this binding looks up too.
 */
public final class ToolbarPdpBinding implements ViewBinding {
  /**
   * This is a plain View, so the root can be any caller-supplied view; neither bind nor the
   * constructor casts it.
   */
  @NonNull
  private final View rootView;
  @NonNull
  public final AppCompatImageView toolbarPdpIvBackArrow;
  @NonNull
  public final AppCompatImageView toolbarPdpImageCart;
  @NonNull
  public final AppCompatImageView toolbarPdpImageClose;
  @NonNull
  public final View toolbarPdpDivider;
  @NonNull
  public final AppCompatImageView toolbarPdpImgFavorite;
  @NonNull
  public final AppCompatTextView toolbarPdpTvSubtitle;
  @NonNull
  public final AppCompatImageView imgShare;
  @NonNull
  public final AppCompatTextView toolbarPdpTitle;
  @NonNull
  public final AppCompatImageView toolbarPdpImageSearch;
  @NonNull
  public final ComposeView titleCompose;
  @NonNull
  public final LinearLayout titleContainer;

  public final AppCompatImageView backView;
  public final AppCompatImageView cartView;
  public final AppCompatImageView favoriteView;
  public final AppCompatTextView fwtvFavoriteText;
  public final AppCompatImageView ivClose;
  public final AppCompatImageView ivSearch;
  public final AppCompatTextView tvProductName;
  public final AppCompatTextView tvProductPrice;
  /** The toolbar action shown on reservation (draw) pages; hidden otherwise. */
  public final AppCompatImageView action;

  /**
   * The constructor fills the optional fields from rootView as well. A binding built directly with
   * this constructor therefore gets them, just like one built by bind. Those views must already be
   * in the tree when the constructor runs, because views added afterwards are never picked up.
   */
  public ToolbarPdpBinding(@NonNull View rootView, @NonNull AppCompatImageView toolbarPdpIvBackArrow,
      @NonNull AppCompatImageView toolbarPdpImageCart, @NonNull AppCompatImageView toolbarPdpImageClose,
      @NonNull View toolbarPdpDivider, @NonNull AppCompatImageView toolbarPdpImgFavorite,
      @NonNull AppCompatTextView toolbarPdpTvSubtitle, @NonNull AppCompatImageView imgShare,
      @NonNull AppCompatTextView toolbarPdpTitle, @NonNull AppCompatImageView toolbarPdpImageSearch,
      @NonNull ComposeView titleCompose, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.toolbarPdpIvBackArrow = toolbarPdpIvBackArrow;
    this.toolbarPdpImageCart = toolbarPdpImageCart;
    this.toolbarPdpImageClose = toolbarPdpImageClose;
    this.toolbarPdpDivider = toolbarPdpDivider;
    this.toolbarPdpImgFavorite = toolbarPdpImgFavorite;
    this.toolbarPdpTvSubtitle = toolbarPdpTvSubtitle;
    this.imgShare = imgShare;
    this.toolbarPdpTitle = toolbarPdpTitle;
    this.toolbarPdpImageSearch = toolbarPdpImageSearch;
    this.titleCompose = titleCompose;
    this.titleContainer = titleContainer;
    this.backView = ViewBindings.findChildViewById(rootView, R.id.backView);
    this.cartView = ViewBindings.findChildViewById(rootView, R.id.cartView);
    this.favoriteView = ViewBindings.findChildViewById(rootView, R.id.favoriteView);
    this.fwtvFavoriteText = ViewBindings.findChildViewById(rootView, R.id.fwtvFavoriteText);
    this.ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
    this.ivSearch = ViewBindings.findChildViewById(rootView, R.id.ivSearch);
    this.tvProductName = ViewBindings.findChildViewById(rootView, R.id.tvProductName);
    this.tvProductPrice = ViewBindings.findChildViewById(rootView, R.id.tvProductPrice);
    this.action = ViewBindings.findChildViewById(rootView, R.id.action);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPdpBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the parameter name when a caller passes null despite the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout into parent, which is why parent, not a newly
    // created view, is what gets bound.
    inflater.inflate(R.layout.toolbar_pdp, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolbarPdpBinding bind(@NonNull View rootView) {
    // The position of each id must match the cast and constructor slot used below. For example,
    // index 3 is the divider, kept as a plain View, and index 9 is the ComposeView title.
    int[] ids = {R.id.toolbar_pdp_iv_back_arrow, R.id.toolbar_pdp_image_cart, R.id.toolbar_pdp_image_close,
        R.id.toolbar_pdp_divider, R.id.toolbar_pdp_img_favorite, R.id.toolbar_pdp_tv_subtitle, R.id.img_share,
        R.id.toolbar_pdp_title, R.id.toolbar_pdp_image_search, R.id.title_compose, R.id.title_container};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Views already found before a missing one are discarded. For example, with no divider the
      // loop throws at i = 3, naming R.id.toolbar_pdp_divider.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The casts run only after every lookup has succeeded. A view of the wrong class therefore
    // passes the null checks and then throws ClassCastException here.
    return new ToolbarPdpBinding(rootView, (AppCompatImageView) views[0], (AppCompatImageView) views[1],
        (AppCompatImageView) views[2], views[3], (AppCompatImageView) views[4], (AppCompatTextView) views[5],
        (AppCompatImageView) views[6], (AppCompatTextView) views[7], (AppCompatImageView) views[8],
        (ComposeView) views[9], (LinearLayout) views[10]);
  }
}
