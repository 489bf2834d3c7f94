/*
 * Declares no views and no factory methods; its getRoot hands back null.
 */
package com.landelin.shop.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class CarouselWidgetShimmerLayoutBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }

}
