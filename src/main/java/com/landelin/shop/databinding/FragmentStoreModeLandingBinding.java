/*
 * Holds typed references to the 23 child views of the store-mode landing layout plus its
 * ConstraintLayout root, so callers reach them without repeated lookups. Both inflate overloads
 * build the layout and hand its root to bind. bind searches for every child in a fixed order and
 * stops at the first one absent, throwing with its ID; otherwise it passes them all to the
 * constructor. The root also appears as clStoreLandingParent, which is never looked up but copied
 * from the root.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.landelin.reusuableui.widget.AuthenticationWidget;
import com.landelin.reusuableui.widget.RewardsAndOffersWidget;
import com.landelin.shop.R;

/** View binding for res/layout/fragment_store_mode_landing.xml. */
public final class FragmentStoreModeLandingBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; the same object is exposed publicly as
   * clStoreLandingParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountIcon;

  /**
   * Typed only as View, so callers must cast to use anything beyond the View API; the same holds
   * for storeInfoButton, storeMapButton and scanBarcodeButton.
   */
  @NonNull
  public final View searchBar;

  @NonNull
  public final ImageView cartButton;

  @NonNull
  public final ImageView favoritesButton;

  @NonNull
  public final TextView storeNameText;

  @NonNull
  public final View storeInfoButton;

  @NonNull
  public final View storeMapButton;

  @NonNull
  public final View scanBarcodeButton;

  @NonNull
  public final AuthenticationWidget authenticationWidget;

  @NonNull
  public final ShimmerFrameLayout rewardsShimmer;

  @NonNull
  public final RewardsAndOffersWidget rewardsAndOffersWidget;

  @NonNull
  public final Group promoGroup;

  @NonNull
  public final TextView promoTitle;

  @NonNull
  public final TextView promoSubtitle;

  @NonNull
  public final ImageView promoExpandIcon;

  @NonNull
  public final LinearLayout promoDetailsLayout;

  @NonNull
  public final ComposeView feedbackComposeView;

  /**
   * Not a separate child: the constructor assigns the root to it, so this field and getRoot always
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clStoreLandingParent;

  @NonNull
  public final LinearLayout bpccStoreModeLandingHeader;

  @NonNull
  public final TextView txtStorePromise;

  @NonNull
  public final TextView txtStorePromise1;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final CardView cvStoreLandingBottomView;

  @NonNull
  public final ImageView ivShowcaseProductImage;

  /**
   * Public, so a binding can be built from views supplied directly without bind's lookups. It
   * takes no argument for clStoreLandingParent and fills that field from rootView instead.
   */
  public FragmentStoreModeLandingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView accountIcon, @NonNull View searchBar, @NonNull ImageView cartButton, @NonNull ImageView favoritesButton, @NonNull TextView storeNameText, @NonNull View storeInfoButton, @NonNull View storeMapButton, @NonNull View scanBarcodeButton, @NonNull AuthenticationWidget authenticationWidget, @NonNull ShimmerFrameLayout rewardsShimmer, @NonNull RewardsAndOffersWidget rewardsAndOffersWidget, @NonNull Group promoGroup, @NonNull TextView promoTitle, @NonNull TextView promoSubtitle, @NonNull ImageView promoExpandIcon, @NonNull LinearLayout promoDetailsLayout, @NonNull ComposeView feedbackComposeView, @NonNull LinearLayout bpccStoreModeLandingHeader, @NonNull TextView txtStorePromise, @NonNull TextView txtStorePromise1, @NonNull Button btnEmail, @NonNull CardView cvStoreLandingBottomView, @NonNull ImageView ivShowcaseProductImage) {
    this.rootView = rootView;
    this.accountIcon = accountIcon;
    this.searchBar = searchBar;
    this.cartButton = cartButton;
    this.favoritesButton = favoritesButton;
    this.storeNameText = storeNameText;
    this.storeInfoButton = storeInfoButton;
    this.storeMapButton = storeMapButton;
    this.scanBarcodeButton = scanBarcodeButton;
    this.authenticationWidget = authenticationWidget;
    this.rewardsShimmer = rewardsShimmer;
    this.rewardsAndOffersWidget = rewardsAndOffersWidget;
    this.promoGroup = promoGroup;
    this.promoTitle = promoTitle;
    this.promoSubtitle = promoSubtitle;
    this.promoExpandIcon = promoExpandIcon;
    this.promoDetailsLayout = promoDetailsLayout;
    this.feedbackComposeView = feedbackComposeView;
    this.clStoreLandingParent = rootView;
    this.bpccStoreModeLandingHeader = bpccStoreModeLandingHeader;
    this.txtStorePromise = txtStorePromise;
    this.txtStorePromise1 = txtStorePromise1;
    this.btnEmail = btnEmail;
    this.cvStoreLandingBottomView = cvStoreLandingBottomView;
    this.ivShowcaseProductImage = ivShowcaseProductImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentStoreModeLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreModeLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps inflate returning the new root rather than the parent, which here only supplies
    // layout parameters. Attaching by hand afterwards lets bind always receive the layout root.
    View root = inflater.inflate(R.layout.fragment_store_mode_landing, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreModeLandingBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: any failed lookup breaks out with id still holding the ID just searched.
    // So only the first missing view in this order is reported, even if several are absent.
    missingId: {
      // Example: if accountIcon is found but searchBar is not, the break happens with id equal to
      // R.id.searchBar, and every later lookup is skipped.
      id = R.id.accountIcon;
      ImageView accountIcon = ViewBindings.findChildViewById(rootView, id);
      if (accountIcon == null) {
        break missingId;
      }
      id = R.id.searchBar;
      // Declared as View, so bind accepts whatever view type carries this ID.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      id = R.id.cartButton;
      ImageView cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }
      id = R.id.favoritesButton;
      ImageView favoritesButton = ViewBindings.findChildViewById(rootView, id);
      if (favoritesButton == null) {
        break missingId;
      }
      id = R.id.storeNameText;
      TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }
      id = R.id.storeInfoButton;
      View storeInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (storeInfoButton == null) {
        break missingId;
      }
      id = R.id.storeMapButton;
      View storeMapButton = ViewBindings.findChildViewById(rootView, id);
      if (storeMapButton == null) {
        break missingId;
      }
      id = R.id.scanBarcodeButton;
      View scanBarcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (scanBarcodeButton == null) {
        break missingId;
      }
      id = R.id.authenticationWidget;
      AuthenticationWidget authenticationWidget = ViewBindings.findChildViewById(rootView, id);
      if (authenticationWidget == null) {
        break missingId;
      }
      id = R.id.rewardsShimmer;
      // Matched by ID and type like the others; bind does not start or stop the shimmer.
      ShimmerFrameLayout rewardsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (rewardsShimmer == null) {
        break missingId;
      }
      id = R.id.rewardsAndOffersWidget;
      RewardsAndOffersWidget rewardsAndOffersWidget = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAndOffersWidget == null) {
        break missingId;
      }
      id = R.id.promoGroup;
      // A ConstraintLayout Group is itself a View in the hierarchy, so it is found by ID the same
      // way.
      Group promoGroup = ViewBindings.findChildViewById(rootView, id);
      if (promoGroup == null) {
        break missingId;
      }
      id = R.id.promoTitle;
      TextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }
      id = R.id.promoSubtitle;
      TextView promoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (promoSubtitle == null) {
        break missingId;
      }
      id = R.id.promoExpandIcon;
      ImageView promoExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (promoExpandIcon == null) {
        break missingId;
      }
      id = R.id.promoDetailsLayout;
      LinearLayout promoDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoDetailsLayout == null) {
        break missingId;
      }
      id = R.id.feedbackComposeView;
      // bind only locates the ComposeView; it sets no composable content on it.
      ComposeView feedbackComposeView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackComposeView == null) {
        break missingId;
      }
      id = R.id.bpccStoreModeLandingHeader;
      LinearLayout bpccStoreModeLandingHeader = ViewBindings.findChildViewById(rootView, id);
      if (bpccStoreModeLandingHeader == null) {
        break missingId;
      }
      id = R.id.txtStorePromise;
      TextView txtStorePromise = ViewBindings.findChildViewById(rootView, id);
      if (txtStorePromise == null) {
        break missingId;
      }
      id = R.id.txtStorePromise1;
      // txtStorePromise1 is a separate ID from txtStorePromise, so both must exist in the layout.
      TextView txtStorePromise1 = ViewBindings.findChildViewById(rootView, id);
      if (txtStorePromise1 == null) {
        break missingId;
      }
      id = R.id.btnEmail;
      // The generic result is cast to Button on assignment, so a view of another class under this
      // ID throws ClassCastException rather than being reported as missing.
      Button btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }
      id = R.id.cvStoreLandingBottomView;
      CardView cvStoreLandingBottomView = ViewBindings.findChildViewById(rootView, id);
      if (cvStoreLandingBottomView == null) {
        break missingId;
      }
      id = R.id.ivShowcaseProductImage;
      ImageView ivShowcaseProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShowcaseProductImage == null) {
        break missingId;
      }
      // The cast assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException after all lookups succeeded.
      return new FragmentStoreModeLandingBinding((ConstraintLayout) rootView, accountIcon, searchBar, cartButton, favoritesButton, storeNameText, storeInfoButton, storeMapButton, scanBarcodeButton, authenticationWidget, rewardsShimmer, rewardsAndOffersWidget, promoGroup, promoTitle, promoSubtitle, promoExpandIcon, promoDetailsLayout, feedbackComposeView, bpccStoreModeLandingHeader, txtStorePromise, txtStorePromise1, btnEmail, cvStoreLandingBottomView, ivShowcaseProductImage);
    }
    // getResourceName turns the integer ID into a name of the form package:type/entry, such as the
    // entry searchBar in the example above, for a readable message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
