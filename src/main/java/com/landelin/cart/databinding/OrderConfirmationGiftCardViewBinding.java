/*
 * Binds order_confirmation_gift_card_view: a ConstraintLayout root holding one required
 * AppCompatTextView with id giftCardText. inflate inflates against the optional parent, attaches
 * only on request and delegates to bind. bind throws NullPointerException naming the id when the
 * text view is missing.
 */
package com.landelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.cart.R;

/**
 * ViewBinding for order_confirmation_gift_card_view.xml
 * 
 * Provides type-safe view access for the order confirmation gift card view.
 */
public final class OrderConfirmationGiftCardViewBinding implements ViewBinding {
    
    public final ConstraintLayout rootView;
    
    public final AppCompatTextView giftCardText;
    
    /**
     * Parameters come text view first and root second, the reverse of the field order, and bind
     * passes them that way. Neither is checked for null.
     */
    public OrderConfirmationGiftCardViewBinding(
            AppCompatTextView giftCardText,
            ConstraintLayout rootView) {
        this.rootView = rootView;
        this.giftCardText = giftCardText;
    }
    
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload, so callers without a parent pass null and false. With
     * attachToParent true, parent must be non-null.
     */
    public static OrderConfirmationGiftCardViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.order_confirmation_gift_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrderConfirmationGiftCardViewBinding bind(View rootView) {
        int id = R.id.giftCardText;
        AppCompatTextView giftCardText = ViewBindings.findChildViewById(rootView, id);
        if (giftCardText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes the layout root is a ConstraintLayout; any other root throws
        // ClassCastException.
        return new OrderConfirmationGiftCardViewBinding(giftCardText, (ConstraintLayout) rootView);
    }
}
