package com.landelin.cart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for order_confirmation_gift_card_view.xml
 * 
 * Provides type-safe view access for the order confirmation gift card view.
 */
public final class OrderConfirmationGiftCardViewBinding implements ViewBinding {
    
    public final ConstraintLayout rootView;
    
    public final AppCompatTextView giftCardText;
    
    /**
     * Takes the text view first and the root second, the reverse of the field order. Callers must
     * pass arguments in this order.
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
}
