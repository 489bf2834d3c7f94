/*
 * Binds the shop tab's scrolling layout, under a FrameLayout root, to fifteen typed fields, one of
 * which is a nested binding. inflate builds fragment_shop_tab and passes it to bind. bind resolves
 * children in declaration order. When it reaches sneakerReleaseLayout it wraps that view through
 * ShopTabSneakerReleaseBinding.bind before continuing with the remaining lookups. The first child
 * not found ends the lookup with a NullPointerException that names its id. The constructor is
 * public, so callers can also assemble an instance from views they already hold, bypassing every
 * lookup.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.widget.NikeConnectedCTAWidget;
import com.landelin.shop.R;
import com.landelin.shop.widget.CarouselWidget;
import com.landelin.shop.widget.TeaserView;

/** View binding for res/layout/fragment_shop_tab.xml. */
public final class FragmentShopTabBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind's cast makes it a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Plain View, so whatever view class carries topAnchor matches; impressionView is typed the same
   * way.
   */
  @NonNull
  public final View topAnchor;

  @NonNull
  public final FrameLayout snapShotContainer;

  /**
   * storeModeCtaView, recommendedView, recentlyViewedView and adComposeView are four separate
   * ComposeView hosts, each tied to its own id.
   */
  @NonNull
  public final ComposeView storeModeCtaView;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final TextView createAccountButton;

  @NonNull
  public final TextView favoritesButton;

  @NonNull
  public final TeaserView teaserWidget;

  @NonNull
  public final CarouselWidget carouselWidget;

  @NonNull
  public final NikeConnectedCTAWidget nikeConnectedWidget;

  @NonNull
  public final ComposeView recommendedView;

  @NonNull
  public final ComposeView recentlyViewedView;

  /**
   * A nested binding rather than a view: bind finds the view at sneakerReleaseLayout and wraps it.
   */
  @NonNull
  public final ShopTabSneakerReleaseBinding sneakerReleaseLayout;

  @NonNull
  public final View impressionView;

  @NonNull
  public final ComposeView adComposeView;

  /**
   * Public; instances built here skip bind's lookups, null checks and the nested bind of the
   * sneaker release layout.
   */
  public FragmentShopTabBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull View topAnchor, @NonNull FrameLayout snapShotContainer, @NonNull ComposeView storeModeCtaView, @NonNull TextView signInButton, @NonNull TextView createAccountButton, @NonNull TextView favoritesButton, @NonNull TeaserView teaserWidget, @NonNull CarouselWidget carouselWidget, @NonNull NikeConnectedCTAWidget nikeConnectedWidget, @NonNull ComposeView recommendedView, @NonNull ComposeView recentlyViewedView, @NonNull ShopTabSneakerReleaseBinding sneakerReleaseLayout, @NonNull View impressionView, @NonNull ComposeView adComposeView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.topAnchor = topAnchor;
    this.snapShotContainer = snapShotContainer;
    this.storeModeCtaView = storeModeCtaView;
    this.signInButton = signInButton;
    this.createAccountButton = createAccountButton;
    this.favoritesButton = favoritesButton;
    this.teaserWidget = teaserWidget;
    this.carouselWidget = carouselWidget;
    this.nikeConnectedWidget = nikeConnectedWidget;
    this.recommendedView = recommendedView;
    this.recentlyViewedView = recentlyViewedView;
    this.sneakerReleaseLayout = sneakerReleaseLayout;
    this.impressionView = impressionView;
    this.adComposeView = adComposeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater's attach flag is always false; the parent only supplies layout params, and a
    // true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_shop_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopTabBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the child just searched for. For example, if both signInButton
    // and adComposeView are missing, the message names signInButton, the earlier lookup.
    missingId: {
      id = R.id.scrollView;
      // findChildViewById searches only below the root and returns null when no descendant carries
      // the id.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.topAnchor;
      View topAnchor = ViewBindings.findChildViewById(rootView, id);
      if (topAnchor == null) {
        break missingId;
      }
      id = R.id.snapShotContainer;
      FrameLayout snapShotContainer = ViewBindings.findChildViewById(rootView, id);
      if (snapShotContainer == null) {
        break missingId;
      }
      id = R.id.storeModeCtaView;
      ComposeView storeModeCtaView = ViewBindings.findChildViewById(rootView, id);
      if (storeModeCtaView == null) {
        break missingId;
      }
      id = R.id.signInButton;
      TextView signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }
      id = R.id.createAccountButton;
      TextView createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }
      id = R.id.favoritesButton;
      TextView favoritesButton = ViewBindings.findChildViewById(rootView, id);
      if (favoritesButton == null) {
        break missingId;
      }
      id = R.id.teaserWidget;
      TeaserView teaserWidget = ViewBindings.findChildViewById(rootView, id);
      if (teaserWidget == null) {
        break missingId;
      }
      id = R.id.carouselWidget;
      CarouselWidget carouselWidget = ViewBindings.findChildViewById(rootView, id);
      if (carouselWidget == null) {
        break missingId;
      }
      id = R.id.nikeConnectedWidget;
      NikeConnectedCTAWidget nikeConnectedWidget = ViewBindings.findChildViewById(rootView, id);
      if (nikeConnectedWidget == null) {
        break missingId;
      }
      id = R.id.recommendedView;
      ComposeView recommendedView = ViewBindings.findChildViewById(rootView, id);
      if (recommendedView == null) {
        break missingId;
      }
      id = R.id.recentlyViewedView;
      ComposeView recentlyViewedView = ViewBindings.findChildViewById(rootView, id);
      if (recentlyViewedView == null) {
        break missingId;
      }
      id = R.id.sneakerReleaseLayout;
      // Looked up as a plain View, because only the nested binding needs its concrete children.
      View sneakerReleaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (sneakerReleaseLayout == null) {
        break missingId;
      }
      // Runs before impressionView and adComposeView are checked, so the nested binding is built
      // even when a later child turns out to be missing; an exception from it passes straight out
      // of this method.
      ShopTabSneakerReleaseBinding binding_sneakerReleaseLayout = ShopTabSneakerReleaseBinding.bind(sneakerReleaseLayout);
      id = R.id.impressionView;
      View impressionView = ViewBindings.findChildViewById(rootView, id);
      if (impressionView == null) {
        break missingId;
      }
      id = R.id.adComposeView;
      ComposeView adComposeView = ViewBindings.findChildViewById(rootView, id);
      if (adComposeView == null) {
        break missingId;
      }
      // The FrameLayout cast happens only after all lookups succeed and throws ClassCastException
      // for a different root type.
      return new FragmentShopTabBinding((FrameLayout) rootView, scrollView, topAnchor, snapShotContainer, storeModeCtaView, signInButton, createAccountButton, favoritesButton, teaserWidget, carouselWidget, nikeConnectedWidget, recommendedView, recentlyViewedView, binding_sneakerReleaseLayout, impressionView, adComposeView);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name for the
    // message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
