package com.landelin.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.landelin.reusuableui.widget.CartProductInformationWidget;

public final class CheckInOrderInfoItemBinding implements ViewBinding {
    @NonNull
    public final CartProductInformationWidget productInformationWidget;

    @NonNull
    public final CartProductInformationWidget rootView;

    /**
     * Both parameters have the same type, so swapped arguments still compile. Pass the root first.
     */
    public CheckInOrderInfoItemBinding(@NonNull CartProductInformationWidget rootView,
                                       @NonNull CartProductInformationWidget productInformationWidget) {
        this.rootView = rootView;
        this.productInformationWidget = productInformationWidget;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
