/*
 * Holds typed references to the views inside a ReservationsPdpWidget so callers can reach them
 * without repeated lookups. bind walks the widget's descendants one ID at a time in a fixed order,
 * recording each ID before its lookup. The first absent view breaks out of a labeled block and is
 * reported by resource name. Only when every lookup succeeds are the views passed to the
 * constructor, and getRoot returns the widget that bind was given.
 */
package com.landelin.shop.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelin.reusuableui.slider.view.ImageSliderView;
import com.landelin.reusuableui.widget.BrandPDPBadgeWidget;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;
import com.landelin.reusuableui.widget.ProductInformationWidget;
import com.landelin.shop.R;
import com.landelin.shop.pdp.reservations.ReservationsPdpWidget;

/**
 * Defines the View Binding implementation for the ReservationsPdpWidget.
 */
public final class ReservationsPdpWidgetBinding implements ViewBinding {
    /**
     * Cast from the view passed to bind and returned by getRoot, so it is both the binding's root
     * and the widget object.
     */
    public final ReservationsPdpWidget pdpWidget;
    public final BrandPDPBadgeWidget brandBadge;
    /**
     * One of three ComposeView hosts here, alongside composeBottom and composeFooter, each taking
     * its own Compose content.
     */
    public final ComposeView composeTop;
    public final NestedScrollView scrollView;
    /**
     * Typed as plain View, so any view class carrying the spacer ID passes bind's check.
     */
    public final View contentSpacer;
    public final ConstraintLayout contentLayout;
    public final ComposeView composeBottom;
    public final ConstraintLayout headerLayout;
    public final RecyclerView recyclerView;
    public final ImageSliderView imageSlider;
    public final EmbeddedProgressIndicatorButton progressButton;
    /**
     * ViewStub.inflate removes the stub from the hierarchy and returns the inflated view; this
     * field keeps pointing at the stub, not at the inflated content.
     */
    public final ViewStub stub;
    public final ConstraintLayout footerLayout;
    public final ProductInformationWidget productInfo;
    public final AppCompatTextView titleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView detailText;
    /**
     * A ConstraintLayout Group, which applies visibility and elevation changes to the views it
     * references rather than holding children of its own.
     */
    public final Group group;
    public final ComposeView composeFooter;

    /**
     * Stores every reference as passed, without null checks; bind is what guarantees each is
     * non-null, so direct callers take on that duty. Arguments are positional and several share a
     * type (three ConstraintLayouts, three ComposeViews, five AppCompatTextViews), so a swapped
     * pair still compiles and binds the wrong view.
     */
    public ReservationsPdpWidgetBinding(
        ReservationsPdpWidget pdpWidget,
        BrandPDPBadgeWidget brandBadge,
        ComposeView composeTop,
        NestedScrollView scrollView,
        View contentSpacer,
        ConstraintLayout contentLayout,
        ComposeView composeBottom,
        ConstraintLayout headerLayout,
        RecyclerView recyclerView,
        ImageSliderView imageSlider,
        EmbeddedProgressIndicatorButton progressButton,
        ViewStub stub,
        ConstraintLayout footerLayout,
        ProductInformationWidget productInfo,
        AppCompatTextView titleText,
        AppCompatTextView priceText,
        AppCompatTextView subtitleText,
        AppCompatTextView labelText,
        AppCompatTextView detailText,
        Group group,
        ComposeView composeFooter
    ) {
        this.pdpWidget = pdpWidget;

        this.brandBadge = brandBadge;
        this.composeTop = composeTop;
        this.scrollView = scrollView;
        this.contentSpacer = contentSpacer;
        this.contentLayout = contentLayout;
        this.composeBottom = composeBottom;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.imageSlider = imageSlider;
        this.progressButton = progressButton;
        this.stub = stub;
        this.footerLayout = footerLayout;
        this.productInfo = productInfo;
        this.titleText = titleText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.detailText = detailText;
        this.group = group;
        this.composeFooter = composeFooter;
    }

    @Override
    public final View getRoot() {
        // Returns the same object bind received, not a new container.
        return pdpWidget;
    }

    /**
     * view must be the ReservationsPdpWidget itself, not a parent: its descendants are searched,
     * and it is cast to that type at the end, which throws ClassCastException for any other view.
     */
    public static ReservationsPdpWidgetBinding bind(View view) {
        // Reassigned just before each lookup so that, after a break, it names the view that
        // failed; with two views missing, only the earlier one in this sequence is reported.
        int id;
        missingId:
        {

            id = R.id.reservations_brand_badge;
            BrandPDPBadgeWidget brandBadge = (BrandPDPBadgeWidget) ViewBindings.findChildViewById(view, R.id.reservations_brand_badge);
            if (brandBadge == null) {
                break missingId;
            }

            id = R.id.reservations_compose_top;
            // findChildViewById is generic, so the explicit cast only restates the target type; a
            // view of another class under this ID throws ClassCastException rather than the
            // NullPointerException used for absent views.
            ComposeView composeTop = (ComposeView) ViewBindings.findChildViewById(view, R.id.reservations_compose_top);
            if (composeTop == null) {
                break missingId;
            }

            id = R.id.reservations_scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.reservations_scroll_view);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.reservations_content_spacer;
            // No cast is written here; the result is used as a plain View.
            View contentSpacer = ViewBindings.findChildViewById(view, R.id.reservations_content_spacer);
            if (contentSpacer == null) {
                break missingId;
            }

            id = R.id.reservations_i_indicator_header_count;
            AppCompatTextView iIndicatorHeaderCount = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.reservations_i_indicator_header_count);
            if (iIndicatorHeaderCount == null) {
                break missingId;
            }

            id = R.id.reservations_i_divider;
            ImageView iDivider = (ImageView) ViewBindings.findChildViewById(view, R.id.reservations_i_divider);
            if (iDivider == null) {
                break missingId;
            }

            id = R.id.reservations_content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.reservations_content_layout);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.reservations_i_divider_header;
            ImageView iDividerHeader = (ImageView) ViewBindings.findChildViewById(view, R.id.reservations_i_divider_header);
            if (iDividerHeader == null) {
                break missingId;
            }

            id = R.id.reservations_i_indicator_header;
            AppCompatTextView iIndicatorHeader = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.reservations_i_indicator_header);
            if (iIndicatorHeader == null) {
                break missingId;
            }

            id = R.id.reservations_compose_bottom;
            ComposeView composeBottom = (ComposeView) ViewBindings.findChildViewById(view, R.id.reservations_compose_bottom);
            if (composeBottom == null) {
                break missingId;
            }

            id = R.id.reservations_header_layout;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.reservations_header_layout);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.reservations_recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.reservations_recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.reservations_image_slider;
            ImageSliderView imageSlider = (ImageSliderView) ViewBindings.findChildViewById(view, R.id.reservations_image_slider);
            if (imageSlider == null) {
                break missingId;
            }

            id = R.id.reservations_progress_button;
            EmbeddedProgressIndicatorButton progressButton = (EmbeddedProgressIndicatorButton) ViewBindings.findChildViewById(view, R.id.reservations_progress_button);
            if (progressButton == null) {
                break missingId;
            }

            id = R.id.reservations_stub;
            ViewStub stub = (ViewStub) ViewBindings.findChildViewById(view, R.id.reservations_stub);
            if (stub == null) {
                break missingId;
            }

            id = R.id.reservations_footer_layout;
            ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.reservations_footer_layout);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.reservations_product_info;
            ProductInformationWidget productInfo = (ProductInformationWidget) ViewBindings.findChildViewById(view, R.id.reservations_product_info);
            if (productInfo == null) {
                break missingId;
            }

            id = R.id.reservations_title_text;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.reservations_title_text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.reservations_price_text;
            AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.reservations_price_text);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.reservations_subtitle_text;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.reservations_subtitle_text);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.reservations_label_text;
            AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.reservations_label_text);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.reservations_detail_text;
            AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.reservations_detail_text);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.reservations_group;
            // Group extends View through ConstraintHelper, so it is found by ID like the other
            // children.
            Group group = (Group) ViewBindings.findChildViewById(view, R.id.reservations_group);
            if (group == null) {
                break missingId;
            }

            id = R.id.reservations_compose_footer;
            // Last lookup; reaching the return below means every ID in the sequence resolved to a
            // view.
            ComposeView composeFooter = (ComposeView) ViewBindings.findChildViewById(view, R.id.reservations_compose_footer);
            if (composeFooter == null) {
                break missingId;
            }
            // The root is cast only here, so a wrong root type surfaces as ClassCastException only
            // after all lookups have passed.
            return new ReservationsPdpWidgetBinding(
                (ReservationsPdpWidget) view,
                brandBadge,
                composeTop,
                scrollView,
                contentSpacer,
                contentLayout,
                composeBottom,
                headerLayout,
                recyclerView,
                imageSlider,
                progressButton,
                stub,
                footerLayout,
                productInfo,
                titleText,
                priceText,
                subtitleText,
                labelText,
                detailText,
                group,
                composeFooter
            );
        }
        // Reached only through a break. The local missingId and the label of the same name live in
        // separate namespaces, so they do not clash. getResourceName turns the numeric id into its
        // resource name and throws Resources.NotFoundException if it cannot resolve it.
        String missingId = view.getResources().getResourceName(id);
        // Callers that want to handle a missing view must catch NullPointerException, the type
        // thrown here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
