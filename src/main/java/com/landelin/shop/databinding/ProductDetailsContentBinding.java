/*
 * Binds the product details screen content: a FrameLayout root holding a NestedScrollView and a
 * long list of widgets, ComposeViews, containers and two header bindings. inflate inflates the
 * layout detached, optionally adds it to a parent, and passes the root to bind; the constructor is
 * private, so bind is the only way to get an instance. bind resolves each id in a fixed order and
 * builds each header binding from four separately found views rather than from a nested bind call.
 * It throws NullPointerException naming the first id it cannot find, so every field is non-null
 * once bind returns.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.landelin.reusuableui.slider.view.ImageSliderView;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;
import com.landelin.reusuableui.widget.GoldExclusiveCTAWidget;
import com.landelin.reusuableui.widget.NikeConnectedCTAWidget;
import com.landelin.reusuableui.expandablelayout.ExpandableLayout;
import com.landelin.reusuableui.widget.ProductInformationWidget;
import com.landelin.shop.pdp.widget.ProductDetailWidget;
import com.landelin.shop.widget.GoldExclusiveRequirementWidget;
import com.landelin.shop.widget.ProductRatingWidget;

/** View binding for the layout file `product_details_content.xml`. */
public final class ProductDetailsContentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id under the root like the other views, so it is a descendant, not the root itself.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageSliderView imageSlider;

  @NonNull
  public final TextView brandBadgeText;

  @NonNull
  public final TextView nikeExclusiveText;

  /**
   * Only the widget view is kept here; none of its own children are bound by this class.
   */
  @NonNull
  public final ProductDetailWidget productDetailWidget;

  @NonNull
  public final ComposeView completeTheSetView;

  @NonNull
  public final LinearLayout goldExclusiveSection;

  @NonNull
  public final GoldExclusiveRequirementWidget goldExclusiveInfoWidget;

  @NonNull
  public final GoldExclusiveCTAWidget goldExclusiveCtaWidget;

  @NonNull
  public final LinearLayout nikeCtaContainer;

  @NonNull
  public final NikeConnectedCTAWidget nikeConnectedCtaWidget;

  @NonNull
  public final LinearLayout defaultCtaContainer;

  @NonNull
  public final EmbeddedProgressIndicatorButton addToCartButton;

  @NonNull
  public final TextView storeAvailabilityView;

  @NonNull
  public final FrameLayout sponsoredProductsLayout;

  @NonNull
  public final ComposeView sponsoredProductsView;

  @NonNull
  public final ComposeView recommendedProductsView;

  @NonNull
  public final ComposeView feedbackComposeView;

  @NonNull
  public final ComposeView snackBarComposeView;

  /**
   * Not found by a bind call of its own, but an ItemRatingHeaderBinding built in bind from the
   * icon, title, subtitle and root views found with the rating_header ids.
   */
  @NonNull
  public final ItemRatingHeaderBinding ratingHeader;

  @NonNull
  public final ExpandableLayout productRatingExpandableView;

  @NonNull
  public final ProductRatingWidget productRatingWidget;

  /**
   * Built the same way as ratingHeader from the question_header views, so both headers share a
   * class but hold separate views.
   */
  @NonNull
  public final ItemRatingHeaderBinding questionHeader;

  /**
   * productDescriptionWidget and specificationsWidget share a widget class and differ only by the
   * id bind found them under.
   */
  @NonNull
  public final ProductInformationWidget productDescriptionWidget;

  @NonNull
  public final ProductInformationWidget specificationsWidget;

  /**
   * Private, so only bind creates instances. Its parameter order differs from the field
   * declaration order, with the two headers before the description and specification widgets and
   * the two rating views last. The call in bind must follow this order, and since several
   * parameters share a type, swapped arguments would still compile.
   */
  private ProductDetailsContentBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout contentLayout, @NonNull ImageSliderView imageSlider, @NonNull TextView brandBadgeText, @NonNull TextView nikeExclusiveText, @NonNull ProductDetailWidget productDetailWidget, @NonNull ComposeView completeTheSetView, @NonNull LinearLayout goldExclusiveSection, @NonNull GoldExclusiveRequirementWidget goldExclusiveInfoWidget, @NonNull GoldExclusiveCTAWidget goldExclusiveCtaWidget, @NonNull LinearLayout nikeCtaContainer, @NonNull NikeConnectedCTAWidget nikeConnectedCtaWidget, @NonNull LinearLayout defaultCtaContainer, @NonNull EmbeddedProgressIndicatorButton addToCartButton, @NonNull TextView storeAvailabilityView, @NonNull FrameLayout sponsoredProductsLayout, @NonNull ComposeView sponsoredProductsView, @NonNull ComposeView recommendedProductsView, @NonNull ComposeView feedbackComposeView, @NonNull ComposeView snackBarComposeView, @NonNull ItemRatingHeaderBinding ratingHeader, @NonNull ItemRatingHeaderBinding questionHeader, @NonNull ProductInformationWidget productDescriptionWidget, @NonNull ProductInformationWidget specificationsWidget, @NonNull ExpandableLayout productRatingExpandableView, @NonNull ProductRatingWidget productRatingWidget) {
    // The order of these assignments has no effect, since each field is set from its own parameter
    // and none is read during construction.
    this.productRatingExpandableView = productRatingExpandableView;
    this.productRatingWidget = productRatingWidget;
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.contentLayout = contentLayout;
    this.imageSlider = imageSlider;
    this.brandBadgeText = brandBadgeText;
    this.nikeExclusiveText = nikeExclusiveText;
    this.productDetailWidget = productDetailWidget;
    this.completeTheSetView = completeTheSetView;
    this.goldExclusiveSection = goldExclusiveSection;
    this.goldExclusiveInfoWidget = goldExclusiveInfoWidget;
    this.goldExclusiveCtaWidget = goldExclusiveCtaWidget;
    this.nikeCtaContainer = nikeCtaContainer;
    this.nikeConnectedCtaWidget = nikeConnectedCtaWidget;
    this.defaultCtaContainer = defaultCtaContainer;
    this.addToCartButton = addToCartButton;
    this.storeAvailabilityView = storeAvailabilityView;
    this.sponsoredProductsLayout = sponsoredProductsLayout;
    this.sponsoredProductsView = sponsoredProductsView;
    this.recommendedProductsView = recommendedProductsView;
    this.feedbackComposeView = feedbackComposeView;
    this.snackBarComposeView = snackBarComposeView;
    this.ratingHeader = ratingHeader;
    this.questionHeader = questionHeader;
    this.productDescriptionWidget = productDescriptionWidget;
    this.specificationsWidget = specificationsWidget;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned FrameLayout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies LayoutParams; passing true would make inflate
    // return parent, and bind would then try to cast the parent instead of the inflated
    // FrameLayout.
    View root = inflater.inflate(R.layout.product_details_content, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id, searches, and breaks out of the labeled block on null, so the code
    // after the block reports the id of the failed lookup.
    missingId: {
      id = R.id.nested_scroll_view;
      // findChildViewById returns null for a missing id; a view of the wrong class fails with
      // ClassCastException when assigned to the typed local.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.image_slider;
      ImageSliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }
      id = R.id.brand_badge_text;
      TextView brandBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (brandBadgeText == null) {
        break missingId;
      }
      id = R.id.nike_exclusive_text;
      TextView nikeExclusiveText = ViewBindings.findChildViewById(rootView, id);
      if (nikeExclusiveText == null) {
        break missingId;
      }
      id = R.id.product_detail_widget;
      ProductDetailWidget productDetailWidget = ViewBindings.findChildViewById(rootView, id);
      if (productDetailWidget == null) {
        break missingId;
      }
      id = R.id.complete_the_set_view;
      ComposeView completeTheSetView = ViewBindings.findChildViewById(rootView, id);
      if (completeTheSetView == null) {
        break missingId;
      }
      id = R.id.gold_exclusive_section;
      LinearLayout goldExclusiveSection = ViewBindings.findChildViewById(rootView, id);
      if (goldExclusiveSection == null) {
        break missingId;
      }
      id = R.id.gold_exclusive_info_widget;
      GoldExclusiveRequirementWidget goldExclusiveInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (goldExclusiveInfoWidget == null) {
        break missingId;
      }
      id = R.id.gold_exclusive_cta_widget;
      GoldExclusiveCTAWidget goldExclusiveCtaWidget = ViewBindings.findChildViewById(rootView, id);
      if (goldExclusiveCtaWidget == null) {
        break missingId;
      }
      id = R.id.nike_cta_container;
      LinearLayout nikeCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (nikeCtaContainer == null) {
        break missingId;
      }
      id = R.id.nike_connected_cta_widget;
      NikeConnectedCTAWidget nikeConnectedCtaWidget = ViewBindings.findChildViewById(rootView, id);
      if (nikeConnectedCtaWidget == null) {
        break missingId;
      }
      id = R.id.default_cta_container;
      LinearLayout defaultCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultCtaContainer == null) {
        break missingId;
      }
      id = R.id.add_to_cart_button;
      EmbeddedProgressIndicatorButton addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }
      id = R.id.store_availability_view;
      TextView storeAvailabilityView = ViewBindings.findChildViewById(rootView, id);
      if (storeAvailabilityView == null) {
        break missingId;
      }
      id = R.id.sponsored_products_layout;
      FrameLayout sponsoredProductsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredProductsLayout == null) {
        break missingId;
      }
      id = R.id.sponsored_products_view;
      ComposeView sponsoredProductsView = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredProductsView == null) {
        break missingId;
      }
      id = R.id.recommended_products_view;
      ComposeView recommendedProductsView = ViewBindings.findChildViewById(rootView, id);
      if (recommendedProductsView == null) {
        break missingId;
      }
      id = R.id.feedback_compose_view;
      ComposeView feedbackComposeView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackComposeView == null) {
        break missingId;
      }
      id = R.id.snack_bar_compose_view;
      ComposeView snackBarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (snackBarComposeView == null) {
        break missingId;
      }
      // Each of the rating header's four views is required; a missing icon throws before the
      // title, subtitle or header root is looked up, and its id is the one named.
      id = R.id.rating_header_icon;
      AppCompatImageView ratingHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ratingHeaderIcon == null) {
        break missingId;
      }
      id = R.id.rating_header_title;
      AppCompatTextView ratingHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingHeaderTitle == null) {
        break missingId;
      }
      id = R.id.rating_header_subtitle;
      AppCompatTextView ratingHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingHeaderSubtitle == null) {
        break missingId;
      }
      id = R.id.rating_header;
      ConstraintLayout ratingHeaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (ratingHeaderRoot == null) {
        break missingId;
      }
      // The header binding is assembled only after all four views are found. The only check is
      // that each id exists somewhere under rootView; nothing checks that the icon, title and
      // subtitle sit inside the rating_header root.
      ItemRatingHeaderBinding ratingHeader = new ItemRatingHeaderBinding(ratingHeaderIcon, ratingHeaderTitle, ratingHeaderSubtitle, ratingHeaderRoot);
      id = R.id.question_header_icon;
      AppCompatImageView questionHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionHeaderIcon == null) {
        break missingId;
      }
      id = R.id.question_header_title;
      AppCompatTextView questionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionHeaderTitle == null) {
        break missingId;
      }
      id = R.id.question_header_subtitle;
      AppCompatTextView questionHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (questionHeaderSubtitle == null) {
        break missingId;
      }
      id = R.id.question_header;
      ConstraintLayout questionHeaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (questionHeaderRoot == null) {
        break missingId;
      }
      // The question header is assembled the same way from the question_header ids. The two
      // headers are independent, so a missing question view fails even when the rating header is
      // complete.
      ItemRatingHeaderBinding questionHeader = new ItemRatingHeaderBinding(questionHeaderIcon, questionHeaderTitle, questionHeaderSubtitle, questionHeaderRoot);
      id = R.id.product_description_widget;
      ProductInformationWidget productDescriptionWidget = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionWidget == null) {
        break missingId;
      }
      id = R.id.specifications_widget;
      ProductInformationWidget specificationsWidget = ViewBindings.findChildViewById(rootView, id);
      if (specificationsWidget == null) {
        break missingId;
      }
      // The expandable rating view and the rating widget are looked up last even though their
      // fields are declared earlier, matching the position where the constructor takes them.
      id = R.id.product_rating_expandable_view;
      ExpandableLayout productRatingExpandableView = ViewBindings.findChildViewById(rootView, id);
      if (productRatingExpandableView == null) {
        break missingId;
      }
      id = R.id.product_rating_widget;
      ProductRatingWidget productRatingWidget = ViewBindings.findChildViewById(rootView, id);
      if (productRatingWidget == null) {
        break missingId;
      }
      // The FrameLayout cast runs only after every id resolved, so a root of another type fails
      // with ClassCastException rather than the missing-view exception.
      return new ProductDetailsContentBinding((FrameLayout) rootView, nestedScrollView, contentLayout, imageSlider, brandBadgeText, nikeExclusiveText, productDetailWidget, completeTheSetView, goldExclusiveSection, goldExclusiveInfoWidget, goldExclusiveCtaWidget, nikeCtaContainer, nikeConnectedCtaWidget, defaultCtaContainer, addToCartButton, storeAvailabilityView, sponsoredProductsLayout, sponsoredProductsView, recommendedProductsView, feedbackComposeView, snackBarComposeView, ratingHeader, questionHeader, productDescriptionWidget, specificationsWidget, productRatingExpandableView, productRatingWidget);
    }
    // Example: if snack_bar_compose_view is absent, the nineteen lookups before it succeeded, id
    // holds R.id.snack_bar_compose_view, and the message names that resource in the form
    // package:id/snack_bar_compose_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
