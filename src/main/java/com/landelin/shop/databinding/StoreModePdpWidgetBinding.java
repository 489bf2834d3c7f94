/*
 * Gathers typed references to the views of a StoreModePdpWidget, including two nested
 * ItemRatingHeaderBinding objects built from sub-views. bind searches the root's descendants one
 * ID at a time in a fixed order, noting each ID before its lookup, so the first missing view
 * breaks out of a labeled block and is reported by resource name. Several lookups use
 * reservations_ IDs, and some fields take views whose IDs differ from the field names. The
 * constructor simply stores what bind collected, and getRoot returns the root widget.
 */
package com.landelin.shop.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelin.reusuableui.expandablelayout.ExpandableLayout;
import com.landelin.reusuableui.slider.view.ImageSliderStoreModeView;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;
import com.landelin.reusuableui.widget.ProductInformationWidget;
import com.landelin.shop.R;
import com.landelin.shop.pdp.storemode.StoreModePdpWidget;
import com.landelin.shop.pdp.widget.PdpQuantityWidget;
import com.landelin.shop.widget.ProductRatingWidget;

/**
 * Defines the View Binding implementation for the StoreModePdpWidget.
 */
public final class StoreModePdpWidgetBinding implements ViewBinding {
    /**
     * Set from the constructor's rootView parameter and returned by getRoot.
     */
    public final StoreModePdpWidget rootWidget;
    public final NestedScrollView scrollView;
    /**
     * Filled from R.id.reservations_content_spacer and typed as plain View, so any view class with
     * that ID qualifies.
     */
    public final View spacer;
    public final ComposeView composeTop;
    public final ConstraintLayout contentLayout;
    /**
     * Filled from R.id.store_mode_favorite_icon.
     */
    public final AppCompatImageView imageIcon;
    /**
     * Filled from R.id.reservations_compose_bottom, one of the reservations_ IDs this layout must
     * carry.
     */
    public final ComposeView composeBottom;
    public final EmbeddedProgressIndicatorButton progressButton;
    /**
     * Found by R.id.reservations_stub; ViewStub.inflate removes the stub and returns the inflated
     * view, and this field keeps the stub.
     */
    public final ViewStub stub;
    /**
     * Filled from R.id.store_mode_availability_text.
     */
    public final AppCompatTextView titleText;
    /**
     * Filled from R.id.store_mode_availability_badge.
     */
    public final AppCompatImageView imageBadge;
    public final ConstraintLayout footerLayout;
    public final ProductInformationWidget productInfo;
    /**
     * Filled from R.id.reservations_title_text.
     */
    public final AppCompatTextView priceText;
    public final RatingBar ratingBar;
    public final ExpandableLayout expandableLayout;
    /**
     * Filled from R.id.store_mode_average_rating_text.
     */
    public final AppCompatTextView descriptionText;
    public final AppCompatImageView imageArrow;
    /**
     * Filled from R.id.reservations_detail_text.
     */
    public final AppCompatTextView reviewCountText;
    /**
     * Filled from R.id.store_mode_sale_text.
     */
    public final AppCompatTextView stockText;
    public final PdpQuantityWidget quantityWidget;
    /**
     * Nested binding built by ItemRatingHeaderBinding.bind from the view with ID
     * store_mode_question_header.
     */
    public final ItemRatingHeaderBinding ratingHeaderTop;
    public final View dividerTop;
    /**
     * Nested binding built the same way from the view with ID store_mode_rating_header.
     */
    public final ItemRatingHeaderBinding ratingHeaderBottom;
    public final ProductRatingWidget productRating;
    public final View dividerBottom;
    /**
     * bind passes the same cast root here as for rootWidget, so both fields refer to one object.
     */
    public final StoreModePdpWidget storeModeWidget;
    public final ImageSliderStoreModeView storeModeSlider;

    /**
     * Stores each argument as passed, without null checks; only bind guarantees non-null views.
     * Many parameters share a type (five AppCompatTextViews, three AppCompatImageViews, three
     * plain Views, and two each of ComposeView, ConstraintLayout, ItemRatingHeaderBinding and
     * StoreModePdpWidget), so swapped arguments still compile and bind the wrong views.
     */
    public StoreModePdpWidgetBinding(
        StoreModePdpWidget rootView,
        NestedScrollView scrollView,
        View spacer,
        ComposeView composeTop,
        ConstraintLayout contentLayout,
        AppCompatImageView imageIcon,
        ComposeView composeBottom,
        EmbeddedProgressIndicatorButton progressButton,
        ViewStub stub,
        AppCompatTextView titleText,
        AppCompatImageView imageBadge,
        ConstraintLayout footerLayout,
        ProductInformationWidget productInfo,
        AppCompatTextView priceText,
        RatingBar ratingBar,
        ExpandableLayout expandableLayout,
        AppCompatTextView descriptionText,
        AppCompatImageView imageArrow,
        AppCompatTextView reviewCountText,
        AppCompatTextView stockText,
        PdpQuantityWidget quantityWidget,
        ItemRatingHeaderBinding ratingHeaderTop,
        View dividerTop,
        ItemRatingHeaderBinding ratingHeaderBottom,
        ProductRatingWidget productRating,
        View dividerBottom,
        StoreModePdpWidget storeModeWidget,
        ImageSliderStoreModeView storeModeSlider
    ) {
        this.rootWidget = rootView;
        this.scrollView = scrollView;
        this.spacer = spacer;
        this.composeTop = composeTop;
        this.contentLayout = contentLayout;
        this.imageIcon = imageIcon;
        this.composeBottom = composeBottom;
        this.progressButton = progressButton;
        this.stub = stub;
        this.titleText = titleText;
        this.imageBadge = imageBadge;
        this.footerLayout = footerLayout;
        this.productInfo = productInfo;
        this.priceText = priceText;
        this.ratingBar = ratingBar;
        this.expandableLayout = expandableLayout;
        this.descriptionText = descriptionText;
        this.imageArrow = imageArrow;
        this.reviewCountText = reviewCountText;
        this.stockText = stockText;
        this.quantityWidget = quantityWidget;
        this.ratingHeaderTop = ratingHeaderTop;
        this.dividerTop = dividerTop;
        this.ratingHeaderBottom = ratingHeaderBottom;
        this.productRating = productRating;
        this.dividerBottom = dividerBottom;
        this.storeModeWidget = storeModeWidget;
        this.storeModeSlider = storeModeSlider;
    }

    @Override
    public final View getRoot() {
        return rootWidget;
    }

    /**
     * rootView must be the StoreModePdpWidget itself, not a parent: the search covers its
     * descendants, and it is cast to that type just before the image slider lookup and again in
     * the return, either of which throws ClassCastException for another view type.
     */
    public static StoreModePdpWidgetBinding bind(View rootView) {
        // Reassigned before every lookup so that a break leaves it naming the view that failed;
        // lookups run in a fixed order, so with several views missing only the first in that order
        // is reported.
        int id;
        missingId:
        {
            id = R.id.store_mode_scroll_view;
            // Each lookup is followed by an explicit cast to the field's class; a view of another
            // class under the same ID throws ClassCastException rather than the
            // NullPointerException used for absent views.
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.store_mode_scroll_view);
            if (scrollView == null) {
                break missingId;
            }

            // This step and the later ones for the compose bottom, stub, footer, product info,
            // title text and detail text use reservations_ IDs, so the store-mode layout must
            // contain views with those IDs or bind fails at the first one missing.
            id = R.id.reservations_content_spacer;
            View contentSpacer = ViewBindings.findChildViewById(rootView, R.id.reservations_content_spacer);
            if (contentSpacer == null) {
                break missingId;
            }

            id = R.id.store_mode_i_indicator;
            AppCompatTextView iDividerIndicator = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.store_mode_i_indicator);
            if (iDividerIndicator == null) {
                break missingId;
            }

            id = R.id.store_mode_compose_top;
            ComposeView composeTop = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.store_mode_compose_top);
            if (composeTop == null) {
                break missingId;
            }

            id = R.id.store_mode_content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.store_mode_content_layout);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.store_mode_favorite_icon;
            AppCompatImageView imageIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.store_mode_favorite_icon);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.reservations_compose_bottom;
            ComposeView composeBottom = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.reservations_compose_bottom);
            if (composeBottom == null) {
                break missingId;
            }

            id = R.id.store_mode_progress_button;
            EmbeddedProgressIndicatorButton progressButton = (EmbeddedProgressIndicatorButton) ViewBindings.findChildViewById(rootView, R.id.store_mode_progress_button);
            if (progressButton == null) {
                break missingId;
            }

            id = R.id.reservations_stub;
            ViewStub stub = (ViewStub) ViewBindings.findChildViewById(rootView, R.id.reservations_stub);
            if (stub == null) {
                break missingId;
            }

            id = R.id.store_mode_availability_text;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.store_mode_availability_text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.store_mode_availability_badge;
            AppCompatImageView imageBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.store_mode_availability_badge);
            if (imageBadge == null) {
                break missingId;
            }

            id = R.id.reservations_footer_layout;
            ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.reservations_footer_layout);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.reservations_product_info;
            ProductInformationWidget productInfo = (ProductInformationWidget) ViewBindings.findChildViewById(rootView, R.id.reservations_product_info);
            if (productInfo == null) {
                break missingId;
            }

            id = R.id.reservations_title_text;
            AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.reservations_title_text);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.store_mode_rating_bar;
            RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, R.id.store_mode_rating_bar);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.store_mode_rating_expandable_layout;
            ExpandableLayout expandableLayout = (ExpandableLayout) ViewBindings.findChildViewById(rootView, R.id.store_mode_rating_expandable_layout);
            if (expandableLayout == null) {
                break missingId;
            }

            id = R.id.store_mode_average_rating_text;
            AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.store_mode_average_rating_text);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.store_mode_arrow_image;
            AppCompatImageView imageArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.store_mode_arrow_image);
            if (imageArrow == null) {
                break missingId;
            }

            id = R.id.reservations_detail_text;
            AppCompatTextView reviewCountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.reservations_detail_text);
            if (reviewCountText == null) {
                break missingId;
            }

            id = R.id.store_mode_sale_text;
            AppCompatTextView stockText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.store_mode_sale_text);
            if (stockText == null) {
                break missingId;
            }

            id = R.id.store_mode_quantity_widget;
            PdpQuantityWidget quantityWidget = (PdpQuantityWidget) ViewBindings.findChildViewById(rootView, R.id.store_mode_quantity_widget);
            if (quantityWidget == null) {
                break missingId;
            }

            id = R.id.store_mode_question_header;
            // Found as a plain View and handed to ItemRatingHeaderBinding.bind; only the header
            // view's own presence is checked here, and anything the nested bind requires inside it
            // is left to that method.
            View ratingHeader = ViewBindings.findChildViewById(rootView, R.id.store_mode_question_header);
            if (ratingHeader == null) {
                break missingId;
            }
            // The nested binding is created as soon as its header is found, before the later
            // lookups; if one of those fails, it is discarded with everything else.
            ItemRatingHeaderBinding binding = ItemRatingHeaderBinding.bind(ratingHeader);

            id = R.id.store_mode_divider_top;
            View dividerView = ViewBindings.findChildViewById(rootView, R.id.store_mode_divider_top);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.store_mode_rating_header;
            View headerRating = ViewBindings.findChildViewById(rootView, R.id.store_mode_rating_header);
            if (headerRating == null) {
                break missingId;
            }
            // Second nested binding, built from a different header ID; it is passed on as
            // ratingHeaderBottom.
            ItemRatingHeaderBinding ratingHeader1 = ItemRatingHeaderBinding.bind(headerRating);

            id = R.id.store_mode_product_rating;
            ProductRatingWidget productRating = (ProductRatingWidget) ViewBindings.findChildViewById(rootView, R.id.store_mode_product_rating);
            if (productRating == null) {
                break missingId;
            }

            id = R.id.store_mode_divider_bottom;
            View dividerSecond = ViewBindings.findChildViewById(rootView, R.id.store_mode_divider_bottom);
            if (dividerSecond == null) {
                break missingId;
            }

            // Because this cast runs before the slider lookup, a root of the wrong type throws
            // ClassCastException here, even if the slider is also missing and would otherwise have
            // been reported.
            StoreModePdpWidget storeModePdpWidget = (StoreModePdpWidget) rootView;

            id = R.id.store_mode_image_slider;
            ImageSliderStoreModeView storeModeSlider = (ImageSliderStoreModeView) ViewBindings.findChildViewById(rootView, R.id.store_mode_image_slider);
            if (storeModeSlider == null) {
                break missingId;
            }

            // Arguments are positional: binding goes to ratingHeaderTop, ratingHeader1 to
            // ratingHeaderBottom, dividerView and dividerSecond to dividerTop and dividerBottom,
            // and rootView reaches both rootWidget and storeModeWidget.
            return new StoreModePdpWidgetBinding((StoreModePdpWidget) rootView, scrollView, contentSpacer,
                composeTop, contentLayout, imageIcon, composeBottom, progressButton, stub, titleText,
                imageBadge, footerLayout, productInfo, priceText, ratingBar, expandableLayout, descriptionText,
                imageArrow, reviewCountText, stockText, quantityWidget, binding, dividerView, ratingHeader1,
                productRating, dividerSecond, storeModePdpWidget, storeModeSlider);
        }
        // Reached only through a break, when id still holds the last ID assigned, the one whose
        // lookup returned null. For example, if only store_mode_rating_bar is absent, every
        // earlier step passes and that name is reported. getResourceName throws
        // Resources.NotFoundException if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
