/*
 * View binding for check_in_order_info_item, whose root view is a CartProductInformationWidget.
 * bind casts the root to that type and uses the same object for rootView, productInformationWidget
 * and secondProductInfo, so no child lookup happens.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelin.reusuableui.widget.CartProductInformationWidget;
import com.landelin.shop.R;

public final class CheckInOrderInfoItemBinding implements ViewBinding {
    @NonNull
    public final CartProductInformationWidget productInformationWidget;

    @NonNull
    public final CartProductInformationWidget rootView;

    /** The name the check-in order adapter uses for the row's product view. */
    @NonNull
    public final CartProductInformationWidget secondProductInfo;

    /**
     * bind passes the widget as both arguments; whatever is passed as the second argument also
     * fills secondProductInfo.
     */
    public CheckInOrderInfoItemBinding(@NonNull CartProductInformationWidget rootView,
                                       @NonNull CartProductInformationWidget productInformationWidget) {
        this.rootView = rootView;
        this.productInformationWidget = productInformationWidget;
        this.secondProductInfo = productInformationWidget;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckInOrderInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToParent true requires a non-null parent, since the view is added by hand after
        // inflating detached.
        View root = inflater.inflate(R.layout.check_in_order_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The layout's root is the product view itself. */
    @NonNull
    public static CheckInOrderInfoItemBinding bind(@NonNull View rootView) {
        // A root of any other type throws ClassCastException here.
        CartProductInformationWidget widget = (CartProductInformationWidget) rootView;
        return new CheckInOrderInfoItemBinding(widget, widget);
    }
}
