/*
 * View binding for the appointment calendar week layout: the constructor keeps the root
 * LinearLayout, which is both the public rootLayout field and the view getRoot returns.
 */
package com.evdedex.lpappointmentscheduler.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LpAppointmentCalendarWeekLayoutBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public LpAppointmentCalendarWeekLayoutBinding(LinearLayout rootLayout,
                                                  LinearLayout weekContainer) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
