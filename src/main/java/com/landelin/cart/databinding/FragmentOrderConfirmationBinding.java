/*
 * Holds the order confirmation screen's views and builds them from the fragment_order_confirmation
 * layout. Both inflate overloads inflate against an optional parent without attaching, attach
 * afterwards only on request, and pass the tree to bind. bind looks up 38 required children one
 * after another, each under the id named like its field, and hands them with the root to the
 * constructor. The first missing view ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.landelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.cart.R;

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
     * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a different root
     * type throws ClassCastException there.
     */
    public final ConstraintLayout rootView;
    
    /**
     * Each field holds the child found under the id of the same name, so composeTop comes from
     * R.id.composeTop and footnoteText from R.id.footnoteText. All 38 fields are final and set
     * once by the constructor.
     */
    public final ComposeView composeTop;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final ConstraintLayout summaryLayout;
    /**
     * Typed as plain View because bind asks for nothing more specific. separatorTop,
     * separatorBottom and spacer are bound the same way, so any view class in the layout is
     * accepted for these ids.
     */
    public final View divider;
    public final AppCompatTextView totalText;
    public final View separatorTop;
    public final View separatorBottom;
    public final AppCompatTextView promoText;
    public final AppCompatButton submitButton;
    /**
     * itemList, addressList and recommendationList are three separate RecyclerViews; each needs
     * its own adapter and layout manager before it shows rows.
     */
    public final RecyclerView itemList;
    public final AppCompatImageView statusIcon;
    public final AppCompatTextView detailText;
    /**
     * One of four ComposeView hosts, along with composeTop, composeFooter and composeExtra. Each
     * embeds Compose UI in this XML layout and shows nothing until content is set on it.
     */
    public final ComposeView composeBottom;
    public final ComposeView composeFooter;
    public final RecyclerView addressList;
    /**
     * checkoutContainer and secondaryCheckout share the CheckoutContainerWidget type but come from
     * different ids, so they are distinct views.
     */
    public final CheckoutContainerWidget checkoutContainer;
    public final Switch giftSwitch;
    public final NikeConnectedCTAWidget ctaWidget;
    public final ProgressbarWidget progressBar;
    public final AppCompatTextView helperText;
    public final ConstraintLayout infoLayout;
    /**
     * expandableSection, expandTitle and arrowIcon are bound independently, and bind makes no link
     * between the title, the arrow and the expanding section.
     */
    public final ExpandableLayout expandableSection;
    public final AppCompatTextView expandTitle;
    public final ImageView arrowIcon;
    public final AppCompatTextView pickupTitle;
    public final AppCompatTextView pickupSubtitle;
    public final AppCompatTextView pickupNote;
    /**
     * ProxyPickUpWidget comes from the cart module's widget package, while the other custom widget
     * types here come from the reusuableui packages.
     */
    public final ProxyPickUpWidget proxyPickUp;
    public final ComposeView composeExtra;
    public final ConstraintLayout footerLayout;
    /**
     * Bound like any other child: bind only checks that the id exists somewhere under the root,
     * not how the scroll container nests the other views.
     */
    public final NestedScrollView scrollContainer;
    public final ConstraintLayout bottomLayout;
    public final CheckoutContainerWidget secondaryCheckout;
    public final View spacer;
    public final TextUpdateWidget textUpdate;
    public final RecyclerView recommendationList;
    public final AppCompatTextView footnoteText;
    
    /**
     * Stores every argument unchanged and checks none of them. bind passes only views it has
     * already found, but a direct caller could pass null and the field would keep it.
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
        // Returns the ConstraintLayout root typed as View, as the ViewBinding interface declares.
        return rootView;
    }

  @NonNull
  public static FragmentOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout_ attributes are not turned into
    // layout params until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and when attachToParent is true it must be non-null
    // or addView throws. The root is added before bind runs, so a missing view throws only after
    // parent has already gained the child.
    View root = inflater.inflate(R.layout.fragment_order_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderConfirmationBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a break leaves the block it names
    // the view that was missing.
    int id;
    // Each failed lookup uses break missingId to jump past the return to the shared throw below,
    // giving one error path for all 38 lookups.
    missingId: {
      id = R.id.composeTop;
      // findChildViewById is generic, so the assignment casts the found view to the declared type.
      // A view of another class under this id throws ClassCastException instead of being reported
      // as missing.
      ComposeView composeTop = ViewBindings.findChildViewById(rootView, id);
      if (composeTop == null) {
        break missingId;
      }
      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.summaryLayout;
      ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.totalText;
      AppCompatTextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }
      id = R.id.separatorTop;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }
      id = R.id.separatorBottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }
      id = R.id.promoText;
      AppCompatTextView promoText = ViewBindings.findChildViewById(rootView, id);
      if (promoText == null) {
        break missingId;
      }
      id = R.id.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }
      id = R.id.statusIcon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }
      id = R.id.detailText;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }
      id = R.id.composeBottom;
      ComposeView composeBottom = ViewBindings.findChildViewById(rootView, id);
      if (composeBottom == null) {
        break missingId;
      }
      id = R.id.composeFooter;
      ComposeView composeFooter = ViewBindings.findChildViewById(rootView, id);
      if (composeFooter == null) {
        break missingId;
      }
      id = R.id.addressList;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }
      id = R.id.checkoutContainer;
      CheckoutContainerWidget checkoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutContainer == null) {
        break missingId;
      }
      id = R.id.giftSwitch;
      Switch giftSwitch = ViewBindings.findChildViewById(rootView, id);
      if (giftSwitch == null) {
        break missingId;
      }
      id = R.id.ctaWidget;
      NikeConnectedCTAWidget ctaWidget = ViewBindings.findChildViewById(rootView, id);
      if (ctaWidget == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressbarWidget progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.helperText;
      AppCompatTextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }
      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      id = R.id.expandableSection;
      ExpandableLayout expandableSection = ViewBindings.findChildViewById(rootView, id);
      if (expandableSection == null) {
        break missingId;
      }
      id = R.id.expandTitle;
      AppCompatTextView expandTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandTitle == null) {
        break missingId;
      }
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }
      id = R.id.pickupTitle;
      AppCompatTextView pickupTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickupTitle == null) {
        break missingId;
      }
      id = R.id.pickupSubtitle;
      AppCompatTextView pickupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickupSubtitle == null) {
        break missingId;
      }
      id = R.id.pickupNote;
      AppCompatTextView pickupNote = ViewBindings.findChildViewById(rootView, id);
      if (pickupNote == null) {
        break missingId;
      }
      id = R.id.proxyPickUp;
      ProxyPickUpWidget proxyPickUp = ViewBindings.findChildViewById(rootView, id);
      if (proxyPickUp == null) {
        break missingId;
      }
      id = R.id.composeExtra;
      ComposeView composeExtra = ViewBindings.findChildViewById(rootView, id);
      if (composeExtra == null) {
        break missingId;
      }
      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      id = R.id.secondaryCheckout;
      CheckoutContainerWidget secondaryCheckout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCheckout == null) {
        break missingId;
      }
      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }
      id = R.id.textUpdate;
      TextUpdateWidget textUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textUpdate == null) {
        break missingId;
      }
      id = R.id.recommendationList;
      RecyclerView recommendationList = ViewBindings.findChildViewById(rootView, id);
      if (recommendationList == null) {
        break missingId;
      }
      id = R.id.footnoteText;
      AppCompatTextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }
      // Arguments must follow the constructor's parameter order. Many share a type, such as the
      // AppCompatTextView fields titleText, subtitleText and totalText, so swapping two of them
      // still compiles but stores the wrong view.
      return new FragmentOrderConfirmationBinding((ConstraintLayout) rootView, composeTop, titleText, subtitleText, summaryLayout, divider, totalText, separatorTop, separatorBottom, promoText, submitButton, itemList, statusIcon, detailText, composeBottom, composeFooter, addressList, checkoutContainer, giftSwitch, ctaWidget, progressBar, helperText, infoLayout, expandableSection, expandTitle, arrowIcon, pickupTitle, pickupSubtitle, pickupNote, proxyPickUp, composeExtra, footerLayout, scrollContainer, bottomLayout, secondaryCheckout, spacer, textUpdate, recommendationList, footnoteText);
    }
    // Reached only through a break. For example, if giftSwitch is absent, the lookups from
    // composeTop through checkoutContainer succeed, id is R.id.giftSwitch when the break runs, and
    // the message ends in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
