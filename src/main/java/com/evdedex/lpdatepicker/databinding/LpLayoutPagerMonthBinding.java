/*
 * View binding for the date picker month pager layout; getRoot returns null.
 */
package com.evdedex.lpdatepicker.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LpLayoutPagerMonthBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
