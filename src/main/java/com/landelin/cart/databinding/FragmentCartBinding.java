/*
 * Gives typed access to the cart screen's views in two tiers. The first tier holds the required
 * views, from the authentication widget and motion layouts through the frame containers and
 * Compose hosts. bind finds these in a fixed order; the first absent one stops bind with a
 * NullPointerException naming its id, and the included order summary is bound through
 * CartOrderSummaryLayoutBinding. Once all required views are present, bind builds the binding. The
 * second tier holds optional views, which bind looks up with findViewById and stores in public
 * mutable fields; those fields stay null when the layout lacks the view, so callers must
 * null-check them.
 */
package com.landelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.cart.R;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.landelin.reusuableui.error.ErrorWidget;
import com.landelin.reusuableui.noresult.NoResultWidget;
import com.landelin.reusuableui.widget.AuthenticationWidget;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;

/** ViewBinding for fragment_cart.xml. */
public final class FragmentCartBinding implements ViewBinding {
  /**
   * Root of the whole screen; bind casts the view it receives to LinearLayout, so the layout root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First in the lookup order, so if this widget and any other required view are both missing, the
   * exception names this one.
   */
  @NonNull
  public final AuthenticationWidget authenticationWidget;

  /**
   * cartMotionLayout and motionLayout below are both found with R.id.cartMotionLayout, so they are
   * the same MotionLayout; a transition started through one is visible through the other.
   */
  @NonNull
  public final MotionLayout cartMotionLayout;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final MotionLayout checkoutButtonLayout;

  /**
   * Required, like every final field: if the layout has no view with this id, bind throws instead
   * of leaving the field null.
   */
  @NonNull
  public final RecyclerView cartRecyclerView;

  /**
   * checkoutButton and paypalButton are AppCompatButtons, while payPalCheckoutButton is a separate
   * EmbeddedProgressIndicatorButton with its own id; all three must exist for bind to succeed.
   */
  @NonNull
  public final AppCompatButton checkoutButton;

  @NonNull
  public final AppCompatButton paypalButton;

  @NonNull
  public final EmbeddedProgressIndicatorButton payPalCheckoutButton;

  @NonNull
  public final ErrorWidget errorWidget;

  /**
   * errorStateView and errorWidget are found by different ids, so they are two separate
   * ErrorWidget instances.
   */
  @NonNull
  public final ErrorWidget errorStateView;

  @NonNull
  public final NoResultWidget noResultWidget;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * orderSummary and orderSummaryLayout are both bound from the view with R.id.orderSummary, so
   * they are two distinct binding objects whose fields point at the same views.
   */
  @NonNull
  public final CartOrderSummaryLayoutBinding orderSummary;

  @NonNull
  public final CartOrderSummaryLayoutBinding orderSummaryLayout;

  /**
   * The FrameLayout fields from here down are each found by their own id and are all required; a
   * layout that omits any one of them makes bind throw.
   */
  @NonNull
  public final FrameLayout cartContainer;

  @NonNull
  public final FrameLayout cartContentGroup;

  @NonNull
  public final FrameLayout cartDetailsGroup;

  @NonNull
  public final FrameLayout checkoutDetailsGroup;

  @NonNull
  public final FrameLayout checkoutGroup;

  @NonNull
  public final FrameLayout contentGroup;

  @NonNull
  public final FrameLayout emptyCartContainer;

  @NonNull
  public final FrameLayout footerGroup;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final FrameLayout checkoutLoadingOverlay;

  @NonNull
  public final FrameLayout cartShimmerLayout;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final FrameLayout promoLoadingView;

  @NonNull
  public final FrameLayout overlayView;

  @NonNull
  public final FrameLayout paypalContainer;

  @NonNull
  public final FrameLayout contentCard;

  @NonNull
  public final FrameLayout emptyCartWidget;

  /**
   * Compose host views: bind only finds them and sets no content on them.
   */
  @NonNull
  public final ComposeView cartShimmerComposeView;

  @NonNull
  public final ComposeView cartSkeletonComposeView;

  @NonNull
  public final ComposeView deliveryAddressComposeView;

  @NonNull
  public final ComposeView estimatedPointsComposeView;

  @NonNull
  public final ComposeView payPalComposeView;

  @NonNull
  public final ComposeView recommendationsComposeView;

  @NonNull
  public final ComposeView recommendationsShimmerComposeView;

  @NonNull
  public final ComposeView snackBarComposeView;

  @NonNull
  public final ComposeView errorComposeView;

  @NonNull
  public final ComposeView feedbackCompose;

  @NonNull
  public final ComposeView pointsCompose;

  @NonNull
  public final ComposeView recommendedListCompose;

  /**
   * Last required field; the public fields after it are not final and carry no NonNull annotation,
   * because bind can leave them null.
   */
  @NonNull
  public final ComposeView recommendedProductsCompose;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public ComposeView recommendationsView;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public ComposeView recentlyViewedView;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public ComposeView recommendedProductsView;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public ComposeView estimatedPointsView;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public ComposeView emptyCartComposeView;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public ComposeView shimmerComposeView;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public ComposeView summaryComposeView;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public View recommendationsGroup;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public View recommendationsFooter;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public View orderSummaryContainer;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public View checkoutContainer;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public View cartHeader;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public View promoInfoView;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public View cartListView;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public View emptyCartGroup;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public View progressBar;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public ConstraintLayout recommendationsLayout;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public ModernCartItemsLayoutBinding cartItemsLayout;

  /** Modern cart pull-to-refresh (looked up by id after bind). */
  public androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  /** Classic cart recommendations block and its sign-in footer (looked up by id after bind). */
  public ConstraintLayout recommendedLayout;

  /**
   * Optional, like the fields above it: assigned after construction from findViewById, and null
   * when the layout has no view with this id.
   */
  public View promotionView;

  /**
   * Optional ComposeView; stays null if no view has R.id.recommendedView.
   */
  public ComposeView recommendedView;

  public View recommendedGroup;

  /**
   * Optional and set in bind from R.id.bottomView; it is public and non-final, so code holding the
   * binding can also reassign it.
   */
  public View bottomView;

  /**
   * Takes only the required views; the optional fields are left null here, and bind fills them
   * right after construction.
   */
  private FragmentCartBinding(@NonNull LinearLayout rootView, @NonNull AuthenticationWidget authenticationWidget, @NonNull MotionLayout cartMotionLayout, @NonNull MotionLayout motionLayout, @NonNull MotionLayout checkoutButtonLayout, @NonNull RecyclerView cartRecyclerView, @NonNull AppCompatButton checkoutButton, @NonNull AppCompatButton paypalButton, @NonNull EmbeddedProgressIndicatorButton payPalCheckoutButton, @NonNull ErrorWidget errorWidget, @NonNull ErrorWidget errorStateView, @NonNull NoResultWidget noResultWidget, @NonNull NestedScrollView scrollView, @NonNull CartOrderSummaryLayoutBinding orderSummary, @NonNull CartOrderSummaryLayoutBinding orderSummaryLayout, @NonNull FrameLayout cartContainer, @NonNull FrameLayout cartContentGroup, @NonNull FrameLayout cartDetailsGroup, @NonNull FrameLayout checkoutDetailsGroup, @NonNull FrameLayout checkoutGroup, @NonNull FrameLayout contentGroup, @NonNull FrameLayout emptyCartContainer, @NonNull FrameLayout footerGroup, @NonNull FrameLayout loadingContainer, @NonNull FrameLayout checkoutLoadingOverlay, @NonNull FrameLayout cartShimmerLayout, @NonNull FrameLayout loadingView, @NonNull FrameLayout promoLoadingView, @NonNull FrameLayout overlayView, @NonNull FrameLayout paypalContainer, @NonNull FrameLayout contentCard, @NonNull FrameLayout emptyCartWidget, @NonNull ComposeView cartShimmerComposeView, @NonNull ComposeView cartSkeletonComposeView, @NonNull ComposeView deliveryAddressComposeView, @NonNull ComposeView estimatedPointsComposeView, @NonNull ComposeView payPalComposeView, @NonNull ComposeView recommendationsComposeView, @NonNull ComposeView recommendationsShimmerComposeView, @NonNull ComposeView snackBarComposeView, @NonNull ComposeView errorComposeView, @NonNull ComposeView feedbackCompose, @NonNull ComposeView pointsCompose, @NonNull ComposeView recommendedListCompose, @NonNull ComposeView recommendedProductsCompose) {
    this.rootView = rootView;
    this.authenticationWidget = authenticationWidget;
    this.cartMotionLayout = cartMotionLayout;
    this.motionLayout = motionLayout;
    this.checkoutButtonLayout = checkoutButtonLayout;
    this.cartRecyclerView = cartRecyclerView;
    this.checkoutButton = checkoutButton;
    this.paypalButton = paypalButton;
    this.payPalCheckoutButton = payPalCheckoutButton;
    this.errorWidget = errorWidget;
    this.errorStateView = errorStateView;
    this.noResultWidget = noResultWidget;
    this.scrollView = scrollView;
    this.orderSummary = orderSummary;
    this.orderSummaryLayout = orderSummaryLayout;
    this.cartContainer = cartContainer;
    this.cartContentGroup = cartContentGroup;
    this.cartDetailsGroup = cartDetailsGroup;
    this.checkoutDetailsGroup = checkoutDetailsGroup;
    this.checkoutGroup = checkoutGroup;
    this.contentGroup = contentGroup;
    this.emptyCartContainer = emptyCartContainer;
    this.footerGroup = footerGroup;
    this.loadingContainer = loadingContainer;
    this.checkoutLoadingOverlay = checkoutLoadingOverlay;
    this.cartShimmerLayout = cartShimmerLayout;
    this.loadingView = loadingView;
    this.promoLoadingView = promoLoadingView;
    this.overlayView = overlayView;
    this.paypalContainer = paypalContainer;
    this.contentCard = contentCard;
    this.emptyCartWidget = emptyCartWidget;
    this.cartShimmerComposeView = cartShimmerComposeView;
    this.cartSkeletonComposeView = cartSkeletonComposeView;
    this.deliveryAddressComposeView = deliveryAddressComposeView;
    this.estimatedPointsComposeView = estimatedPointsComposeView;
    this.payPalComposeView = payPalComposeView;
    this.recommendationsComposeView = recommendationsComposeView;
    this.recommendationsShimmerComposeView = recommendationsShimmerComposeView;
    this.snackBarComposeView = snackBarComposeView;
    this.errorComposeView = errorComposeView;
    this.feedbackCompose = feedbackCompose;
    this.pointsCompose = pointsCompose;
    this.recommendedListCompose = recommendedListCompose;
    this.recommendedProductsCompose = recommendedProductsCompose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the screen root's
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps inflate returning the screen root rather than the parent, which bind
    // needs for its LinearLayout cast, while the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; a null one makes this addView throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the failing id, and
    // the code after the block reports it. The order below therefore decides which view is named
    // when several are missing, e.g. checkoutButton is reported before scrollView.
    missingId: {
      id = R.id.authenticationWidget;
      AuthenticationWidget authenticationWidget = ViewBindings.findChildViewById(rootView, id);
      if (authenticationWidget == null) {
        break missingId;
      }
      id = R.id.cartMotionLayout;
      MotionLayout cartMotionLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartMotionLayout == null) {
        break missingId;
      }
      // Repeats R.id.cartMotionLayout, so this returns the view found just above and cannot fail
      // on its own.
      id = R.id.cartMotionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }
      id = R.id.checkoutButtonLayout;
      MotionLayout checkoutButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButtonLayout == null) {
        break missingId;
      }
      id = R.id.cartRecyclerView;
      RecyclerView cartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cartRecyclerView == null) {
        break missingId;
      }
      id = R.id.checkoutButton;
      AppCompatButton checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }
      id = R.id.paypalButton;
      AppCompatButton paypalButton = ViewBindings.findChildViewById(rootView, id);
      if (paypalButton == null) {
        break missingId;
      }
      id = R.id.payPalCheckoutButton;
      EmbeddedProgressIndicatorButton payPalCheckoutButton = ViewBindings.findChildViewById(rootView, id);
      if (payPalCheckoutButton == null) {
        break missingId;
      }
      id = R.id.errorWidget;
      ErrorWidget errorWidget = ViewBindings.findChildViewById(rootView, id);
      if (errorWidget == null) {
        break missingId;
      }
      id = R.id.errorStateView;
      ErrorWidget errorStateView = ViewBindings.findChildViewById(rootView, id);
      if (errorStateView == null) {
        break missingId;
      }
      id = R.id.noResultWidget;
      NoResultWidget noResultWidget = ViewBindings.findChildViewById(rootView, id);
      if (noResultWidget == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.orderSummary;
      // Found as a plain View because it is the root of the included order summary layout; its
      // type is checked when the nested bind casts it.
      View orderSummary_ = ViewBindings.findChildViewById(rootView, id);
      if (orderSummary_ == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if the summary lacks one of its
      // children. That exception names the inner id and leaves this method directly, not through
      // the error path below.
      CartOrderSummaryLayoutBinding orderSummary = CartOrderSummaryLayoutBinding.bind(orderSummary_);
      // Same id again, so the view found here is the one just bound, and binding it a second time
      // yields a separate CartOrderSummaryLayoutBinding over the same views.
      id = R.id.orderSummary;
      View orderSummaryLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryLayout_ == null) {
        break missingId;
      }
      CartOrderSummaryLayoutBinding orderSummaryLayout = CartOrderSummaryLayoutBinding.bind(orderSummaryLayout_);
      // After both order summary bindings succeed, the FrameLayout containers are checked in
      // declaration order.
      id = R.id.cartContainer;
      FrameLayout cartContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartContainer == null) {
        break missingId;
      }
      id = R.id.cartContentGroup;
      FrameLayout cartContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (cartContentGroup == null) {
        break missingId;
      }
      id = R.id.cartDetailsGroup;
      FrameLayout cartDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (cartDetailsGroup == null) {
        break missingId;
      }
      id = R.id.checkoutDetailsGroup;
      FrameLayout checkoutDetailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDetailsGroup == null) {
        break missingId;
      }
      id = R.id.checkoutGroup;
      FrameLayout checkoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkoutGroup == null) {
        break missingId;
      }
      id = R.id.contentGroup;
      FrameLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }
      id = R.id.emptyCartContainer;
      FrameLayout emptyCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartContainer == null) {
        break missingId;
      }
      id = R.id.footerGroup;
      FrameLayout footerGroup = ViewBindings.findChildViewById(rootView, id);
      if (footerGroup == null) {
        break missingId;
      }
      id = R.id.loadingContainer;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }
      id = R.id.checkoutLoadingOverlay;
      FrameLayout checkoutLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLoadingOverlay == null) {
        break missingId;
      }
      id = R.id.cartShimmerLayout;
      FrameLayout cartShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartShimmerLayout == null) {
        break missingId;
      }
      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.promoLoadingView;
      FrameLayout promoLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (promoLoadingView == null) {
        break missingId;
      }
      id = R.id.overlayView;
      FrameLayout overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }
      id = R.id.paypalContainer;
      FrameLayout paypalContainer = ViewBindings.findChildViewById(rootView, id);
      if (paypalContainer == null) {
        break missingId;
      }
      id = R.id.contentCard;
      FrameLayout contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }
      id = R.id.emptyCartWidget;
      FrameLayout emptyCartWidget = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartWidget == null) {
        break missingId;
      }
      // The required ComposeView hosts are looked up from here on. As with every lookup here, a
      // view with the right id but a different class fails with ClassCastException at the
      // assignment, not with the missing-view error.
      id = R.id.cartShimmerComposeView;
      ComposeView cartShimmerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (cartShimmerComposeView == null) {
        break missingId;
      }
      id = R.id.cartSkeletonComposeView;
      ComposeView cartSkeletonComposeView = ViewBindings.findChildViewById(rootView, id);
      if (cartSkeletonComposeView == null) {
        break missingId;
      }
      id = R.id.deliveryAddressComposeView;
      ComposeView deliveryAddressComposeView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressComposeView == null) {
        break missingId;
      }
      id = R.id.estimatedPointsComposeView;
      ComposeView estimatedPointsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (estimatedPointsComposeView == null) {
        break missingId;
      }
      id = R.id.payPalComposeView;
      ComposeView payPalComposeView = ViewBindings.findChildViewById(rootView, id);
      if (payPalComposeView == null) {
        break missingId;
      }
      id = R.id.recommendationsComposeView;
      ComposeView recommendationsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsComposeView == null) {
        break missingId;
      }
      id = R.id.recommendationsShimmerComposeView;
      ComposeView recommendationsShimmerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsShimmerComposeView == null) {
        break missingId;
      }
      id = R.id.snackBarComposeView;
      ComposeView snackBarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (snackBarComposeView == null) {
        break missingId;
      }
      id = R.id.errorComposeView;
      ComposeView errorComposeView = ViewBindings.findChildViewById(rootView, id);
      if (errorComposeView == null) {
        break missingId;
      }
      id = R.id.feedbackCompose;
      ComposeView feedbackCompose = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCompose == null) {
        break missingId;
      }
      id = R.id.pointsCompose;
      ComposeView pointsCompose = ViewBindings.findChildViewById(rootView, id);
      if (pointsCompose == null) {
        break missingId;
      }
      id = R.id.recommendedListCompose;
      ComposeView recommendedListCompose = ViewBindings.findChildViewById(rootView, id);
      if (recommendedListCompose == null) {
        break missingId;
      }
      // Last required lookup; once it passes, construction can fail only through the root cast.
      id = R.id.recommendedProductsCompose;
      ComposeView recommendedProductsCompose = ViewBindings.findChildViewById(rootView, id);
      if (recommendedProductsCompose == null) {
        break missingId;
      }
      // Every required argument is non-null at this point; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      FragmentCartBinding binding = new FragmentCartBinding((LinearLayout) rootView, authenticationWidget, cartMotionLayout, motionLayout, checkoutButtonLayout, cartRecyclerView, checkoutButton, paypalButton, payPalCheckoutButton, errorWidget, errorStateView, noResultWidget, scrollView, orderSummary, orderSummaryLayout, cartContainer, cartContentGroup, cartDetailsGroup, checkoutDetailsGroup, checkoutGroup, contentGroup, emptyCartContainer, footerGroup, loadingContainer, checkoutLoadingOverlay, cartShimmerLayout, loadingView, promoLoadingView, overlayView, paypalContainer, contentCard, emptyCartWidget, cartShimmerComposeView, cartSkeletonComposeView, deliveryAddressComposeView, estimatedPointsComposeView, payPalComposeView, recommendationsComposeView, recommendationsShimmerComposeView, snackBarComposeView, errorComposeView, feedbackCompose, pointsCompose, recommendedListCompose, recommendedProductsCompose);
      // The optional lookups start here. View.findViewById also checks the root itself and returns
      // null when no view has the id. Each of these fields is therefore simply null for a layout
      // that lacks that view, and no absent optional view can make bind throw.
      binding.recommendationsView = rootView.findViewById(R.id.recommendationsView);
      binding.recentlyViewedView = rootView.findViewById(R.id.recentlyViewedView);
      binding.recommendedProductsView = rootView.findViewById(R.id.recommendedProductsView);
      binding.estimatedPointsView = rootView.findViewById(R.id.estimatedPointsView);
      binding.emptyCartComposeView = rootView.findViewById(R.id.emptyCartComposeView);
      binding.shimmerComposeView = rootView.findViewById(R.id.shimmerComposeView);
      binding.summaryComposeView = rootView.findViewById(R.id.summaryComposeView);
      // These fields are typed only as View, so callers that need a specific subclass must cast
      // them themselves.
      binding.recommendationsGroup = rootView.findViewById(R.id.recommendationsGroup);
      binding.recommendationsFooter = rootView.findViewById(R.id.recommendationsFooter);
      // orderSummaryContainer uses a different id from R.id.orderSummary, so this optional view is
      // not one of the views behind the required summary bindings.
      binding.orderSummaryContainer = rootView.findViewById(R.id.orderSummaryContainer);
      binding.checkoutContainer = rootView.findViewById(R.id.checkoutContainer);
      binding.cartHeader = rootView.findViewById(R.id.cartHeader);
      binding.promoInfoView = rootView.findViewById(R.id.promoInfoView);
      binding.cartListView = rootView.findViewById(R.id.cartListView);
      binding.emptyCartGroup = rootView.findViewById(R.id.emptyCartGroup);
      // The progressBar field is filled from R.id.cartProgressBar, not from an id matching its own
      // name.
      binding.progressBar = rootView.findViewById(R.id.cartProgressBar);
      // recommendationsLayout and recommendedLayout are found by different ids, so either, both or
      // neither may be null, depending on which of those ids the inflated layout defines.
      binding.recommendationsLayout = rootView.findViewById(R.id.recommendationsLayout);
      binding.recommendedLayout = rootView.findViewById(R.id.recommendedLayout);
      binding.promotionView = rootView.findViewById(R.id.promotionView);
      binding.recommendedView = rootView.findViewById(R.id.recommendedView);
      binding.recommendedGroup = rootView.findViewById(R.id.recommendedGroup);
      binding.bottomView = rootView.findViewById(R.id.bottomView);
      // swipeRefreshLayout is optional too; code that sets a refresh listener on it must check it
      // for null first.
      binding.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
      // The items layout is an include, so its root is found first, and the nested binding is
      // created only when that root exists.
      View cartItemsLayoutRoot = rootView.findViewById(R.id.cartItemsLayout);
      // When the include is absent, the field is null rather than an error, unlike the required
      // orderSummary include.
      binding.cartItemsLayout = cartItemsLayoutRoot != null ? ModernCartItemsLayoutBinding.bind(cartItemsLayoutRoot) : null;
      // Returned only after both tiers are filled, so callers never see the optional fields before
      // bind sets them.
      return binding;
    }
    // For example, a layout missing R.id.paypalContainer produces a message ending in
    // id/paypalContainer; getResourceName gives the full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
