package com.landelin.cart.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelin.cart.widget.ProxyPickUpWidget;
import com.landelin.reusuableui.expandablelayout.ExpandableLayout;
import com.landelin.reusuableui.progressbar.ProgressbarWidget;
import com.landelin.reusuableui.widget.CheckoutContainerWidget;
import com.landelin.reusuableui.widget.NikeConnectedCTAWidget;
import com.landelin.reusuableui.widget.TextUpdateWidget;

/**
 * ViewBinding for fragment_order_confirmation.xml
 * 
 * Provides type-safe view access for the order confirmation screen.
 */
public final class FragmentOrderConfirmationBinding implements ViewBinding {
    
    /**
     * getRoot returns this field. Every field is final and assigned once in the constructor.
     */
    public final ConstraintLayout rootView;
    
    /**
     * Four fields share the ComposeView type: composeTop, composeBottom, composeFooter and
     * composeExtra. Only their names tell them apart, so each must receive the view meant for it.
     */
    public final ComposeView composeTop;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final ConstraintLayout summaryLayout;
    public final View divider;
    public final AppCompatTextView totalText;
    public final View separatorTop;
    public final View separatorBottom;
    public final AppCompatTextView promoText;
    public final AppCompatButton submitButton;
    /**
     * itemList, addressList and recommendationList are all RecyclerView, so the type alone cannot
     * catch a mix-up.
     */
    public final RecyclerView itemList;
    public final AppCompatImageView statusIcon;
    public final AppCompatTextView detailText;
    public final ComposeView composeBottom;
    public final ComposeView composeFooter;
    public final RecyclerView addressList;
    /**
     * checkoutContainer and secondaryCheckout share CheckoutContainerWidget. Keep their
     * constructor positions distinct.
     */
    public final CheckoutContainerWidget checkoutContainer;
    public final Switch giftSwitch;
    public final NikeConnectedCTAWidget ctaWidget;
    public final ProgressbarWidget progressBar;
    public final AppCompatTextView helperText;
    public final ConstraintLayout infoLayout;
    public final ExpandableLayout expandableSection;
    public final AppCompatTextView expandTitle;
    public final ImageView arrowIcon;
    public final AppCompatTextView pickupTitle;
    public final AppCompatTextView pickupSubtitle;
    public final AppCompatTextView pickupNote;
    public final ProxyPickUpWidget proxyPickUp;
    public final ComposeView composeExtra;
    public final ConstraintLayout footerLayout;
    public final NestedScrollView scrollContainer;
    public final ConstraintLayout bottomLayout;
    public final CheckoutContainerWidget secondaryCheckout;
    public final View spacer;
    public final TextUpdateWidget textUpdate;
    public final RecyclerView recommendationList;
    public final AppCompatTextView footnoteText;
    
    /**
     * Takes 39 views by position, in field order. Many neighbours share a type, such as titleText
     * and subtitleText or separatorTop and separatorBottom. A swapped pair compiles and silently
     * binds the wrong view.
     */
    public FragmentOrderConfirmationBinding(
            ConstraintLayout rootView,
            ComposeView composeTop,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            ConstraintLayout summaryLayout,
            View divider,
            AppCompatTextView totalText,
            View separatorTop,
            View separatorBottom,
            AppCompatTextView promoText,
            AppCompatButton submitButton,
            RecyclerView itemList,
            AppCompatImageView statusIcon,
            AppCompatTextView detailText,
            ComposeView composeBottom,
            ComposeView composeFooter,
            RecyclerView addressList,
            CheckoutContainerWidget checkoutContainer,
            Switch giftSwitch,
            NikeConnectedCTAWidget ctaWidget,
            ProgressbarWidget progressBar,
            AppCompatTextView helperText,
            ConstraintLayout infoLayout,
            ExpandableLayout expandableSection,
            AppCompatTextView expandTitle,
            ImageView arrowIcon,
            AppCompatTextView pickupTitle,
            AppCompatTextView pickupSubtitle,
            AppCompatTextView pickupNote,
            ProxyPickUpWidget proxyPickUp,
            ComposeView composeExtra,
            ConstraintLayout footerLayout,
            NestedScrollView scrollContainer,
            ConstraintLayout bottomLayout,
            CheckoutContainerWidget secondaryCheckout,
            View spacer,
            TextUpdateWidget textUpdate,
            RecyclerView recommendationList,
            AppCompatTextView footnoteText) {
        this.rootView = rootView;
        this.composeTop = composeTop;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryLayout = summaryLayout;
        this.divider = divider;
        this.totalText = totalText;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.promoText = promoText;
        this.submitButton = submitButton;
        this.itemList = itemList;
        this.statusIcon = statusIcon;
        this.detailText = detailText;
        this.composeBottom = composeBottom;
        this.composeFooter = composeFooter;
        this.addressList = addressList;
        this.checkoutContainer = checkoutContainer;
        this.giftSwitch = giftSwitch;
        this.ctaWidget = ctaWidget;
        this.progressBar = progressBar;
        this.helperText = helperText;
        this.infoLayout = infoLayout;
        this.expandableSection = expandableSection;
        this.expandTitle = expandTitle;
        this.arrowIcon = arrowIcon;
        this.pickupTitle = pickupTitle;
        this.pickupSubtitle = pickupSubtitle;
        this.pickupNote = pickupNote;
        this.proxyPickUp = proxyPickUp;
        this.composeExtra = composeExtra;
        this.footerLayout = footerLayout;
        this.scrollContainer = scrollContainer;
        this.bottomLayout = bottomLayout;
        this.secondaryCheckout = secondaryCheckout;
        this.spacer = spacer;
        this.textUpdate = textUpdate;
        this.recommendationList = recommendationList;
        this.footnoteText = footnoteText;
    }
    
    @Override
    public final View getRoot() {
        return rootView;
    }
}
